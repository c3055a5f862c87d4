/*
 * Handles a right-click on a block and, if every check passes, harvests the crop in place. Checks
 * run from cheapest to most costly: interaction kind, player and level type, block eligibility,
 * replant rule and growth age, hoe requirement, then protection. harvest() then collects drops and
 * picks a seed source. It consumes one seed, replaces the block with a young state or air, spawns
 * the drops, and applies tool wear, exhaustion and XP. Cancelling the event at the end stops the
 * normal click from also running; any early return leaves the click untouched.
 */
package dev.pritalia;

import dev.pritalia.HarvestDataMaps.ReplantRule;
import dev.pritalia.logic.HarvestGate;
import dev.pritalia.logic.HarvestSettings;
import dev.pritalia.logic.SeedLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Harvests and replants a mature, harvestable crop on right-click. */
public final class HarvestHandler {
    /** Level event "Particles/sound of a destroyed block" (also used by vanilla block breaking). */
    private static final int DESTROY_BLOCK_EFFECT = 2001;

    private HarvestHandler() {
    }

    /**
     * Only harvest() cancels the event. Every early return here lets other handlers and normal
     * block use proceed.
     */
    static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only server-side main-hand clicks pass this first filter, and sneaking ones only with
        // an empty hand.
        if (!HarvestGate.interactionQualifies(
                event.getHand() == InteractionHand.MAIN_HAND,
                event.getLevel().isClientSide(),
                event.getEntity().isSecondaryUseActive(),
                event.getEntity().getMainHandItem().isEmpty())) return;
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getLevel() instanceof ServerLevel level)) return;
        if (player.isSpectator()) return; // "look, don't touch"

        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();

        HarvestSettings settings = HarvestConfig.settings();
        // The decision lives in HarvestGate. This call only supplies tag membership, the CropBlock
        // and berry-bush class checks, and the auto-detect switch.
        if (!HarvestGate.blockQualifies(
                state.is(PritaLia.HARVESTABLE),
                state.is(PritaLia.EXCLUDED),
                block instanceof CropBlock,
                settings.autoDetectCropBlocks(),
                block instanceof SweetBerryBushBlock)) return;

        // This is null when the block has no data map entry. DEFAULT then means: seed from the
        // block's own item, no extra state, and property "age".
        ReplantRule rule = block.builtInRegistryHolder().getData(HarvestDataMaps.REPLANT);
        if (rule == null) rule = ReplantRule.DEFAULT;
        // A block whose rule names a missing or non-integer property has no age and is skipped
        // silently.
        IntegerProperty age = findAge(state, rule.ageProperty());
        if (age == null || !isMature(state, block, age)) return;

        ItemStack tool = player.getMainHandItem();
        boolean holdsHoe = tool.is(ItemTags.HOES);
        if (settings.requireHoe() && !holdsHoe) return;
        if (!player.mayInteract(level, pos)) return; // protected area
        if (settings.respectProtection()) {
            // Posting the break event uses the player's current game mode, so listeners can treat
            // a harvest like breaking the block. A cancelled event aborts before anything changes.
            if (CommonHooks.fireBlockBreak(level, player.gameMode.getGameModeForPlayer(), player, pos, state).isCanceled()) return;
        }
        harvest(event, player, level, pos, state, rule, age, tool, holdsHoe, settings);
    }

    private static void harvest(
            PlayerInteractEvent.RightClickBlock event,
            ServerPlayer player,
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            ReplantRule rule,
            IntegerProperty age,
            ItemStack tool,
            boolean holdsHoe,
            HarvestSettings settings) {
        // Creative skips the inventory search, tool wear and exhaustion, but still gets XP.
        boolean creative = player.isCreative();

        // Drops including block entity and enchantments — what the crop yields "for free".
        List<ItemStack> drops = new ArrayList<>(Block.getDrops(
                state, level, pos, level.getBlockEntity(pos), player, tool));

        // The block's own item is AIR for blocks without one; such a seed counts as unknown.
        Item seed = rule.seed().orElse(state.getBlock().asItem());
        boolean seedKnown = seed != Items.AIR;
        // A negative value means no drop stack holds the seed.
        int inDrops = seedKnown ? SeedLogic.findSeed(drops, s -> s.is(seed), ItemStack::getCount) : -1;
        Inventory inventory = player.getInventory();
        int inInventory = -1;
        // The inventory is searched only when the drops lack the seed, outside creative. The first
        // matching slot in index order is used.
        if (seedKnown && inDrops < 0 && !creative) {
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (!stack.isEmpty() && stack.is(seed)) {
                    inInventory = i;
                    break;
                }
            }
        }

        SeedLogic.Source source = SeedLogic.chooseSource(seedKnown, inDrops >= 0, inInventory >= 0, creative);
        // Only DROPS and INVENTORY consume a seed. Every other source consumes nothing, and only
        // NONE turns the block into air below.
        switch (source) {
            // If this empties the stack, the stack is skipped when spawning drops. For example, a
            // drop of 1 seed is planted and a drop of 3 leaves 2.
            case DROPS -> drops.get(inDrops).shrink(1);
            case INVENTORY -> {
                inventory.getItem(inInventory).shrink(1);
                inventory.setChanged();
            }
            default -> {
                // nothing to consume; with no seed source the block is removed below
            }
        }

        BlockState replanted = source == SeedLogic.Source.NONE
                ? Blocks.AIR.defaultBlockState()
                : resetState(state, rule, age);
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(pos, replanted, Block.UPDATE_ALL);

        // Drops spawn after the block has been replaced.
        for (ItemStack stack : drops) {
            if (!stack.isEmpty()) Block.popResource(level, pos, stack);
        }

        // Uses the old state's id so the particles show the harvested crop, not the replant.
        level.levelEvent(DESTROY_BLOCK_EFFECT, pos, Block.getId(state));
        level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
        player.swing(InteractionHand.MAIN_HAND, true);
        if (!creative) {
            // `tool` is the live main-hand stack, so the damage hits the held hoe. Non-damageable
            // hoes are left alone.
            if (holdsHoe && settings.hoeDurabilityCost() > 0 && tool.isDamageableItem()) {
                tool.hurtAndBreak(settings.hoeDurabilityCost(), player, EquipmentSlot.MAINHAND);
            }
            if (settings.exhaustion() > 0F) {
                player.causeFoodExhaustion(settings.exhaustion());
            }
        }
        if (settings.xpPerHarvest() > 0) {
            ExperienceOrb.award(level, Vec3.atCenterOf(pos), settings.xpPerHarvest());
        }
        // Cancelling together with SUCCESS ends the interaction, so the held item and the block's
        // own use do not run as well.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Returns the first integer property with exactly this name, or null if there is none.
     */
    private static IntegerProperty findAge(BlockState state, String name) {
        for (Property<?> property : state.getProperties()) {
            if (property instanceof IntegerProperty integer && property.getName().equals(name)) return integer;
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private static boolean isMature(BlockState state, Block block, IntegerProperty age) {
        // A CropBlock judges maturity by its own isMaxAge. Other blocks pass the current value and
        // the property's possible values to HarvestGate.
        if (block instanceof CropBlock crop) {
            return crop.isMaxAge(state);
        }
        return HarvestGate.isMature(state.getValue(age), age.getPossibleValues());
    }

    private static BlockState resetState(BlockState state, ReplantRule rule, IntegerProperty age) {
        // Age is reset first, then each reset_state entry is applied by property name. Names the
        // block lacks match nothing and are ignored.
        BlockState result = state.setValue(age, HarvestGate.youngestAge(age.getPossibleValues()));
        for (Map.Entry<String, String> entry : rule.resetState().entrySet()) {
            for (Property<?> property : result.getProperties()) {
                if (property.getName().equals(entry.getKey())) result = withValue(result, property, entry.getValue());
            }
        }
        return result;
    }

    /**
     * The type parameter ties the parsed value to the property's own type. An unparsable string
     * leaves the state unchanged and logs a warning.
     */
    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        return property.getValue(value)
                .map(parsed -> state.setValue(property, parsed))
                .orElseGet(() -> {
                    PritaLia.LOGGER.warn("harvest_rules:replant: invalid value '{}' for property '{}' of {}",
                            value, property.getName(), state.getBlock());
                    return state;
                });
    }
}
