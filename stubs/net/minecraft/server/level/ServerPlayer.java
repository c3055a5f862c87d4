// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final GameMode gameMode;
    public float exhaustion;

    public ServerPlayer(ServerLevel level, GameType type) {
        super(level);
        gameMode = new GameMode(type);
    }

    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    /**
     * Protection here centres on the origin; Minecraft centres it on world spawn and exempts
     * operators.
     */
    public boolean mayInteract(ServerLevel level, BlockPos pos) {
        return Math.max(Math.abs(pos.x()), Math.abs(pos.z())) >= level.spawnProtection;
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
    }

    public void causeFoodExhaustion(float amount) {
        exhaustion += amount;
    }

    public record GameMode(GameType getGameModeForPlayer) {
    }
}
