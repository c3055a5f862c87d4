// Stand-in for NeoForge's player interaction events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class PlayerInteractEvent {
    public static final class RightClickBlock extends Event implements ICancellableEvent {
        private final Player player;
        private final InteractionHand hand;
        private final BlockPos pos;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            this.player = player;
            this.hand = hand;
            this.pos = pos;
        }

        public Player getEntity() {
            return player;
        }

        public Level getLevel() {
            return player.level();
        }

        public InteractionHand getHand() {
            return hand;
        }

        public BlockPos getPos() {
            return pos;
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }

        public void setCancellationResult(InteractionResult result) {
            cancellationResult = result;
        }
    }
}
