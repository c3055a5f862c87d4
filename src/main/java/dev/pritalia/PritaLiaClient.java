package dev.pritalia;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Client-side entrypoint: hooks up the config button in the mod list. */
@Mod(value = PritaLia.MODID, dist = Dist.CLIENT)
public final class PritaLiaClient {
    /**
     * Only loaded on the physical client, so client GUI classes stay off dedicated servers.
     */
    public PritaLiaClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
