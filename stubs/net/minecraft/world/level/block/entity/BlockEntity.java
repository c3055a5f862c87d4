// Stand-in for Minecraft's block entity (crops have none).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
