package dev.pritalia.logic;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Pure selection of which seed to replant with, plus which source to consume it from.
 * Prefers seeds found in the drops, then a free plant in creative, then the player's inventory.
 */
public final class SeedLogic {

    public enum Source {
        /** Replant with a seed found in the harvest drops. */
        DROPS,
        /** Consume one seed from the player's inventory. */
        INVENTORY,
        /** Free plant (creative mode). */
        FREE,
        /** No seed to plant with; do not replant. */
        NONE
    }

    private SeedLogic() {
    }

    /**
     * The index of the first usable seed (matching the predicate, with a positive count) in an
     * ordered list, or -1 when none. Works over any stack-like type.
     */
    public static <S> int findSeed(List<S> stacks, Predicate<S> isSeed, ToIntFunction<S> countOf) {
        for (int i = 0; i < stacks.size(); i++) {
            S stack = stacks.get(i);
            // The count is checked before the predicate, so empty stacks never reach isSeed; the
            // earliest match wins.
            if (countOf.applyAsInt(stack) > 0 && isSeed.test(stack)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Decide where the replant seed comes from. {@code seedKnown} is whether the crop has a seed item;
     * a known seed in the drops wins, otherwise {@code creative} plants for free, otherwise a known seed
     * must be in the inventory.
     */
    public static Source chooseSource(boolean seedKnown, boolean inDrops, boolean inInventory, boolean creative) {
        // Drop seeds win even in creative, so the dropped seed is used rather than planting for
        // free.
        if (seedKnown && inDrops) {
            return Source.DROPS;
        }
        // Creative replants even when seedKnown is false, while the inventory branch requires a
        // known seed.
        if (creative) {
            return Source.FREE;
        }
        if (seedKnown && inInventory) {
            return Source.INVENTORY;
        }
        return Source.NONE;
    }
}
