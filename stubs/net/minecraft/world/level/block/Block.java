// Stand-in for Minecraft's block: properties, item and loot.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_ALL = 3;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private final Supplier<Item> item;
    private final Function<BlockState, List<ItemStack>> loot;
    private final BlockState defaultState;

    public Block(Supplier<Item> item, Function<BlockState, List<ItemStack>> loot, Property<?>... properties) {
        this.item = item;
        this.loot = loot;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Item asItem() {
        return item.get();
    }

    public Holder<Block> builtInRegistryHolder() {
        return new Holder<>(this);
    }

    /**
     * Only the state decides the drops; Minecraft's loot tables also use the tool, so Fortune can
     * add more.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Player player, ItemStack tool) {
        return state.getBlock().loot.apply(state);
    }

    public static void popResource(ServerLevel level, BlockPos pos, ItemStack stack) {
        level.drops.add(stack);
    }

    /**
     * Ids follow the order in which states are first asked about, not Minecraft's fixed state
     * table.
     */
    public static int getId(BlockState state) {
        if (!STATE_IDS.contains(state)) STATE_IDS.add(state);
        return STATE_IDS.indexOf(state);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}
