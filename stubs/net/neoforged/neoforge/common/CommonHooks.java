// Stand-in for NeoForge's hooks: the block break check.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class CommonHooks {
    public static BreakBlockEvent fireBlockBreak(Level level, GameType gameType, ServerPlayer player, BlockPos pos, BlockState state) {
        BreakBlockEvent event = new BreakBlockEvent();
        // Adventure mode always cancels here; NeoForge lets permitted tools break blocks.
        event.setCanceled(gameType == GameType.ADVENTURE || gameType == GameType.SPECTATOR);
        return NeoForge.EVENT_BUS.post(event);
    }
}
