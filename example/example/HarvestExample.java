/*
 * Plays the host's part for the harvest mod outside a game. start reads the mod id from the
 * packaged mods TOML, builds a mod bus and constructs PritaLia and PritaLiaClient with them.
 * loadPack then posts a registration event on that bus and reads the data map types it returns,
 * plus two block tags, from a pack folder. main runs both, loads configs, right-clicks four plants
 * and prints each result.
 */
package example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonParser;

import dev.pritalia.PritaLia;
import dev.pritalia.PritaLiaClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

/** The host's part, as NeoForge would do it. Arguments: [config folder] [data pack folder]. */
public final class HarvestExample {
    /**
     * Filled by start; main and the tests load configs and fetch the config screen factory through
     * it.
     */
    public static ModContainer container;
    /**
     * Set by start; loadPack posts on it, so loadPack must run after start.
     */
    static IEventBus modBus;

    public static void start() throws IOException {
        try (InputStream in = HarvestExample.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // Only the first [[mods]] table is read.
            List<Config> mods = TomlFormat.instance().createParser().parse(in).get("mods");
            container = new ModContainer(mods.get(0).get("modId"));
        }
        modBus = BusBuilder.builder().build();
        new PritaLia(modBus, container);
        new PritaLiaClient(container);
    }

    public static List<DataMapType<?, ?>> loadPack(Path pack) throws IOException {
        List<DataMapType<?, ?>> types = modBus.post(new RegisterDataMapTypesEvent()).types;
        for (DataMapType<?, ?> type : types) {
            // The path is built from the type's id, so harvest_rules:replant gives
            // data/harvest_rules/data_maps/block/replant.json; a type without a file is not
            // loaded.
            Path file = pack.resolve("data/" + type.id().namespace() + "/data_maps/block/" + type.id().path() + ".json");
            if (Files.exists(file)) type.load(file);
        }
        // A tag with a file gets a fresh set that replaces its old binding; without a file, the
        // old binding stays.
        for (TagKey<Block> tag : List.of(PritaLia.HARVESTABLE, PritaLia.EXCLUDED)) {
            Path file = pack.resolve("data/" + tag.location().namespace() + "/tags/block/" + tag.location().path() + ".json");
            if (!Files.exists(file)) continue;
            Set<Block> blocks = new HashSet<>();
            try (Reader reader = Files.newBufferedReader(file)) {
                // Entries must be plain strings; an id without a namespace is read as minecraft.
                JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                        .forEach(id -> blocks.add(BuiltInRegistries.BLOCK.getValue(Identifier.parse(id.getAsString()))));
            }
            BuiltInRegistries.BLOCK.tags.put(tag.location(), blocks);
        }
        return types;
    }

    public static void main(String[] args) throws IOException {
        start();
        loadPack(Path.of(args.length > 1 ? args[1] : "datapack"));
        container.loadConfigs(Path.of(args.length > 0 ? args[0] : "config"));

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, GameType.SURVIVAL);
        // Slot 0 is the main hand; slot 1's seed count is printed to show seeds spent on
        // replanting.
        player.getInventory().setItem(0, new ItemStack(Items.IRON_HOE, 1));
        player.getInventory().setItem(1, new ItemStack(Items.WHEAT_SEEDS, 4));
        // Ripe and unripe wheat plus ripe nether wart and a ripe berry bush, so the rows contrast
        // the cases.
        List<BlockState> plants = List.of(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7),
                Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 2),
                Blocks.NETHER_WART.defaultBlockState().setValue(Blocks.NETHER_WART_AGE, 3),
                Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 3));
        for (int x = 0; x < plants.size(); x++) {
            BlockPos pos = new BlockPos(x, 64, 0);
            level.setBlock(pos, plants.get(x), Block.UPDATE_ALL);
            // Only drops reset per row; damage, exhaustion and xp print as running totals.
            level.drops.clear();
            // A cancelled event means a handler took the click; its result is then printed.
            RightClickBlock click = NeoForge.EVENT_BUS.post(new RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
            System.out.printf("%s -> %s | dropped %s | seeds left %d | hoe damage %d | exhaustion %.3f | xp %d | %s%n",
                    plants.get(x), level.getBlockState(pos), level.drops,
                    player.getInventory().getItem(1).getCount(), player.getMainHandItem().getDamageValue(),
                    player.exhaustion, level.xp, click.isCanceled() ? "taken, " + click.getCancellationResult() : "left alone");
        }
        // orElseThrow ends main if the container has no config screen factory.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen());
        System.out.println("config screen for mod " + ((ConfigurationScreen) screen).mod.getModId());
    }
}
