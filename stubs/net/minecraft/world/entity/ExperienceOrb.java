// Stand-in for Minecraft's experience orb.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public final class ExperienceOrb {
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        // Tallies; spawns no orbs.
        level.xp += amount;
    }
}
