// Stand-in for NeoForge's block break event.
package net.neoforged.neoforge.event.level.block;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class BreakBlockEvent extends Event implements ICancellableEvent {
}
