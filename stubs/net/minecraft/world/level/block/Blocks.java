// Stand-in for Minecraft's blocks: air and three plants.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class Blocks {
    public static final Registry<Block> REGISTRY = new Registry<>();
    public static final Block AIR = REGISTRY.register("air", new Block(() -> Items.AIR, state -> List.of()));
    /**
     * Ripe: fixed two seeds; Minecraft rolls extra seeds randomly.
     */
    public static final Block WHEAT = REGISTRY.register("wheat", new CropBlock(() -> Items.WHEAT_SEEDS,
            state -> state.getValue(CropBlock.AGE) == 7
                    ? List.of(new ItemStack(Items.WHEAT, 1), new ItemStack(Items.WHEAT_SEEDS, 2))
                    : List.of(new ItemStack(Items.WHEAT_SEEDS, 1))));
    public static final IntegerProperty NETHER_WART_AGE = IntegerProperty.create("age", 0, 3);
    /**
     * Fixed 3 when ripe; Minecraft rolls 2 to 4.
     */
    public static final Block NETHER_WART = REGISTRY.register("nether_wart", new Block(() -> Items.NETHER_WART,
            state -> List.of(new ItemStack(Items.NETHER_WART, state.getValue(NETHER_WART_AGE) == 3 ? 3 : 1)), NETHER_WART_AGE));
    public static final Block SWEET_BERRY_BUSH = REGISTRY.register("sweet_berry_bush", new SweetBerryBushBlock());
}
