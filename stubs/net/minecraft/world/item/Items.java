// Stand-in for Minecraft's items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;

public final class Items {
    public static final Registry<Item> REGISTRY = new Registry<>();
    public static final Item AIR = REGISTRY.register("air", new Item(0));
    public static final Item WHEAT_SEEDS = REGISTRY.register("wheat_seeds", new Item(0));
    public static final Item WHEAT = REGISTRY.register("wheat", new Item(0));
    public static final Item NETHER_WART = REGISTRY.register("nether_wart", new Item(0));
    public static final Item IRON_HOE = REGISTRY.register("iron_hoe", new Item(250));
}
