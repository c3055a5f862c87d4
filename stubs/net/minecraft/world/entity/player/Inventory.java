// Stand-in for Minecraft's player inventory: 36 slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.setAll(items, slot -> new ItemStack(Items.AIR, 0));
    }

    /**
     * 36 here; Minecraft's also counts armour and offhand slots.
     */
    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void setChanged() {
    }
}
