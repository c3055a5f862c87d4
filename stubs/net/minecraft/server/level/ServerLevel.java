// Stand-in for Minecraft's server level; records drops, XP and events.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    public int xp;
    public int spawnProtection;

    public ServerLevel() {
        super(false);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Only stores the state; the flags are ignored and no neighbour or client update follows,
     * unlike Minecraft.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        events.add("level event " + type + " at " + pos + ": " + data);
    }

    public void gameEvent(Player player, GameEvent event, BlockPos pos) {
        events.add(event + " at " + pos);
    }
}
