package dev.pritalia;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.slf4j.Logger;

/**
 * Harvest crops by right-click: the mature plant is replanted (seed and reset state come from
 * the replant rule) and stays IN THE GROUND.
 *
 * <p>Activation: block in {@code #harvest_rules:harvestable}, or extends {@code CropBlock}
 * (configurable). {@code #harvest_rules:excluded} always wins. A mature plant with no known seed
 * source breaks completely without consuming a seed (never plant a freebie).
 *
 * <p>Replanting reads the data map {@code harvest_rules:replant} (seed, reset state per block).
 *
 * <p><b>Server config</b> ({@code harvest_rules-server.toml}): switch for auto-detection, optional
 * hoe requirement with durability cost, exhaustion per harvest, optional XP drop, and
 * {@code respect_protection} (default on) which lets protection mods cancel harvests.
 */
@Mod(PritaLia.MODID)
public final class PritaLia {
    /**
     * Must match the mod id in the mod metadata and the namespace of the tags, data map and config
     * file.
     */
    public static final String MODID = "harvest_rules";
    public static final Logger LOGGER = LogUtils.getLogger();

    /** Mods/packs add crops here. */
    public static final TagKey<Block> HARVESTABLE = TagKey.create(Registries.BLOCK, id("harvestable"));
    /** Blocks that must never be harvested, even with auto-detection on. */
    public static final TagKey<Block> EXCLUDED = TagKey.create(Registries.BLOCK, id("excluded"));

    public PritaLia(IEventBus modBus, ModContainer container) {
        // SERVER type makes the config per world and synced to clients.
        container.registerConfig(ModConfig.Type.SERVER, HarvestConfig.SPEC);
        modBus.addListener(HarvestDataMaps::register);
        // LOW and ignoring cancelled events: listeners at higher priority can cancel first and suppress the harvest.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOW, false,
                PlayerInteractEvent.RightClickBlock.class, HarvestHandler::onRightClickBlock);
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
