// Stand-in for Minecraft's player; the host sets whether it sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    public boolean sneaking;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Always slot 0; Minecraft uses the selected hotbar slot.
     */
    public ItemStack getMainHandItem() {
        return inventory.getItem(0);
    }

    public boolean isSecondaryUseActive() {
        return sneaking;
    }
}
