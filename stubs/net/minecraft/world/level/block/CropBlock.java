// Stand-in for Minecraft's crop block: age 0..7.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(Supplier<Item> seed, Function<BlockState, List<ItemStack>> loot) {
        super(seed, loot, AGE);
    }

    public boolean isMaxAge(BlockState state) {
        // Fixed at 7 here; Minecraft compares with getMaxAge(), which subclasses override.
        return state.getValue(AGE) >= 7;
    }
}
