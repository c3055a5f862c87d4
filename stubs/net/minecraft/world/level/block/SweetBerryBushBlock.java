// Stand-in for Minecraft's sweet berry bush: age 0..3.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SweetBerryBushBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public SweetBerryBushBlock() {
        super(() -> Items.AIR, state -> List.of(), AGE);
    }
}
