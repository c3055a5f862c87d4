/*
 * Checks the harvest mod end to end through the example host. start runs once for the class, and
 * before each test the server config is rewritten empty and the shared block tags and replant data
 * map are emptied, so no test sees another's settings or pack. Each test uses a fresh temporary
 * folder as both config folder and pack root, places a block at one fixed spot in its own level,
 * and posts a main-hand right click on the game bus. A click counts as refused when its result is
 * PASS and the block is unchanged.
 */
package dev.pritalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pritalia.HarvestDataMaps.ReplantRule;
import dev.pritalia.logic.HarvestSettings;

import example.HarvestExample;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HarvestRulesTest {
    static final BlockState WHEAT = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);
    static final BlockState WART = Blocks.NETHER_WART.defaultBlockState().setValue(Blocks.NETHER_WART_AGE, 3);
    @TempDir
    Path folder;
    /**
     * JUnit builds a new instance per test, so drops, xp and events start empty each time.
     */
    final ServerLevel level = new ServerLevel();
    /**
     * The stub's protection check compares max(|x|,|z|) = 20 with spawnProtection, so 0 allows
     * this spot and 100 protects it.
     */
    final BlockPos pos = new BlockPos(20, 64, 20);

    @BeforeAll
    static void start() throws IOException {
        // The container and the mod bus live in static fields, shared by every test.
        HarvestExample.start();
    }

    @BeforeEach
    void defaults() throws IOException {
        configure("");
        // Tags and the replant map are static and outlive a test; clearing them undoes any pack a
        // test loaded.
        BuiltInRegistries.BLOCK.tags.clear();
        HarvestDataMaps.REPLANT.values().clear();
    }

    void configure(String toml) throws IOException {
        // This overwrites the whole file, so settings from an earlier configure call fall back to
        // their defaults.
        Files.writeString(folder.resolve("harvest_rules-server.toml"), toml);
        HarvestExample.container.loadConfigs(folder);
    }

    void write(String file, String json) throws IOException {
        Files.createDirectories(folder.resolve(file).getParent());
        Files.writeString(folder.resolve(file), json);
    }

    ServerPlayer player(GameType type, ItemStack... slots) {
        ServerPlayer player = new ServerPlayer(level, type);
        // Slots fill from 0, which the stub player treats as the main hand.
        for (int i = 0; i < slots.length; i++) player.getInventory().setItem(i, slots[i]);
        return player;
    }

    RightClickBlock click(Player player, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
        return NeoForge.EVENT_BUS.post(new RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
    }

    void assertLeftAlone(Player player, BlockState state) {
        assertEquals(InteractionResult.PASS, click(player, state).getCancellationResult());
        assertEquals(state, level.getBlockState(pos));
    }

    @Test
    void modLoadsItsConfigDataMapClickHandlerAndConfigScreen() throws IOException {
        // An empty pack folder still returns the types the mod registered, here only the replant
        // map.
        assertEquals(List.of(HarvestDataMaps.REPLANT), HarvestExample.loadPack(folder));
        configure("xp_per_harvest = 3");
        // With xp_per_harvest = 3, one harvest of ripe wheat awards exactly 3.
        assertTrue(click(player(GameType.SURVIVAL), WHEAT).isCanceled());
        assertEquals(3, level.xp);
        Screen screen = HarvestExample.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(HarvestExample.container, new Screen());
        assertEquals("harvest_rules", ((ConfigurationScreen) screen).mod.getModId());
    }

    @Test
    void serverConfigIsReadAndClampedWithDefaultsWhileNotLoaded() throws IOException {
        // 250 is clamped to 100 and -1.5 to 0, while 7 is kept; the second to fifth components
        // follow require_hoe, hoe_durability_cost, exhaustion and xp_per_harvest.
        configure("require_hoe = true\nhoe_durability_cost = 250\nexhaustion = -1.5\nxp_per_harvest = 7");
        assertEquals(new HarvestSettings(true, true, 100, 0F, 7, true), HarvestConfig.settings());
        // Unloading the spec makes settings() report the defaults instead of failing.
        HarvestConfig.SPEC.load(null);
        assertEquals(new HarvestSettings(true, false, 1, 0.005F, 0, true), HarvestConfig.settings());
    }

    @Test
    void matureWheatIsHarvestedAndReplanted() {
        ServerPlayer player = player(GameType.SURVIVAL, new ItemStack(Items.IRON_HOE, 1));
        RightClickBlock event = click(player, WHEAT);
        assertEquals(Blocks.WHEAT.defaultBlockState(), level.getBlockState(pos));
        // The stub loot for ripe wheat is one wheat and two seeds, so one seed went into the
        // replant.
        assertEquals("[1 minecraft:wheat, 1 minecraft:wheat_seeds]", level.drops.toString());
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(0.005F, player.exhaustion);
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertTrue(event.isCanceled());
        // Expected order: a level event carrying the harvested state's id, then the block-change
        // game event.
        assertEquals(List.of("level event 2001 at " + pos + ": " + Block.getId(WHEAT), "BLOCK_CHANGE at " + pos), level.events);
    }

    @Test
    void clicksLeftAloneUntilTheRulesAllowThem() throws IOException {
        ServerPlayer survivor = player(GameType.SURVIVAL, new ItemStack(Items.IRON_HOE, 1));
        ServerPlayer sneaking = player(GameType.SURVIVAL, new ItemStack(Items.IRON_HOE, 1));
        sneaking.sneaking = true;
        // Sneaking with a hoe in hand is refused.
        assertLeftAlone(sneaking, WHEAT);
        assertEquals(InteractionResult.PASS, NeoForge.EVENT_BUS.post(new RightClickBlock(survivor, InteractionHand.OFF_HAND, pos)).getCancellationResult());
        assertLeftAlone(player(GameType.SPECTATOR), WHEAT);
        assertLeftAlone(new Player(new Level(true)), WHEAT);
        assertLeftAlone(survivor, WHEAT.setValue(CropBlock.AGE, 6));
        // Without a pack, the berry bush is not harvested even when ripe.
        assertLeftAlone(survivor, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 3));
        // Adventure mode is refused while respect_protection keeps its default.
        assertLeftAlone(player(GameType.ADVENTURE), WHEAT);
        level.spawnProtection = 100;
        assertLeftAlone(survivor, WHEAT);
        level.spawnProtection = 0;
        // A listener cancelling the break event vetoes the harvest.
        Consumer<BreakBlockEvent> claim = event -> event.setCanceled(true);
        NeoForge.EVENT_BUS.addListener(BreakBlockEvent.class, claim);
        assertLeftAlone(survivor, WHEAT);
        NeoForge.EVENT_BUS.unregister(claim);
        Consumer<RightClickBlock> earlier = event -> event.setCanceled(true);
        // A higher-priority listener that already cancelled the click makes the mod leave it
        // alone.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, RightClickBlock.class, earlier);
        assertLeftAlone(survivor, WHEAT);
        NeoForge.EVENT_BUS.unregister(earlier);
        // Excluded wheat is refused although it is a crop.
        BuiltInRegistries.BLOCK.tags.put(PritaLia.EXCLUDED.location(), Set.of(Blocks.WHEAT));
        assertLeftAlone(survivor, WHEAT);
        BuiltInRegistries.BLOCK.tags.clear();
        configure("auto_detect_crop_blocks = false");
        assertLeftAlone(survivor, WHEAT);
        configure("require_hoe = true");
        // require_hoe refuses an empty hand but accepts the iron hoe.
        assertLeftAlone(player(GameType.SURVIVAL), WHEAT);
        assertTrue(click(survivor, WHEAT).isCanceled());
        configure("respect_protection = false");
        assertTrue(click(player(GameType.ADVENTURE), WHEAT).isCanceled());
        // With the main hand emptied, the sneaking player is no longer refused.
        sneaking.getInventory().setItem(0, new ItemStack(Items.AIR, 0));
        assertTrue(click(sneaking, WHEAT).isCanceled());
    }

    @Test
    void packRuleSeedComesFromTheInventoryElseThePlantIsRemovedButCreativeReplants() throws IOException {
        // One rule resets nether wart to age 1 and costs a wheat seed; the empty bush rule must
        // equal ReplantRule.DEFAULT.
        write("data/harvest_rules/data_maps/block/replant.json", """
                {"values": {"minecraft:nether_wart": {"seed": "minecraft:wheat_seeds", "reset_state": {"age": "1"}},
                  "minecraft:sweet_berry_bush": {}}}""");
        write("data/harvest_rules/tags/block/harvestable.json", "{\"values\": [\"minecraft:nether_wart\"]}");
        HarvestExample.loadPack(folder);
        assertLeftAlone(player(GameType.SURVIVAL), WART.setValue(Blocks.NETHER_WART_AGE, 2));
        assertEquals(ReplantRule.DEFAULT, Blocks.SWEET_BERRY_BUSH.builtInRegistryHolder().getData(HarvestDataMaps.REPLANT));
        // One seed in slot 1 is enough for exactly one replant.
        ServerPlayer player = player(GameType.SURVIVAL, new ItemStack(Items.IRON_HOE, 1), new ItemStack(Items.WHEAT_SEEDS, 1));
        click(player, WART);
        assertEquals(WART.setValue(Blocks.NETHER_WART_AGE, 1), level.getBlockState(pos));
        assertTrue(player.getInventory().getItem(1).isEmpty());
        // click places ripe wart again; with no seed left, the plant is removed to air.
        click(player, WART);
        assertEquals(Blocks.AIR.defaultBlockState(), level.getBlockState(pos));
        click(player(GameType.CREATIVE), WART);
        assertEquals(WART.setValue(Blocks.NETHER_WART_AGE, 1), level.getBlockState(pos));
        write("data/harvest_rules/tags/block/excluded.json", "{\"values\": [\"minecraft:nether_wart\"]}");
        // The excluded tag now lists the wart and wins over harvestable.
        HarvestExample.loadPack(folder);
        assertLeftAlone(player, WART);
    }

    @Test
    void unknownSeedFailsThePackLoad() throws IOException {
        write("data/harvest_rules/data_maps/block/replant.json", "{\"values\": {\"minecraft:wheat\": {\"seed\": \"minecraft:nope\"}}}");
        // The codec's error for the unknown seed surfaces from loadPack and names the id.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> HarvestExample.loadPack(folder)).getMessage().contains("minecraft:nope"));
    }
}
