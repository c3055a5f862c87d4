// Stand-in for Minecraft's registry keys: the registries themselves.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public final class Registries {
    public static final Registry<Block> BLOCK = BuiltInRegistries.BLOCK;
}
