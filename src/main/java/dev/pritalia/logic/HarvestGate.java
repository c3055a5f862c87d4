package dev.pritalia.logic;

import java.util.Collection;

/**
 * Pure predicates that decide whether a right-click is a harvest and whether a crop is harvestable.
 */
public final class HarvestGate {

    private HarvestGate() {
    }

    /**
     * A right-click only starts a harvest when it is on the main hand, not on the client side, and the
     * player is either not sneaking or sneaking with an empty hand.
     */
    public static boolean interactionQualifies(boolean mainHand, boolean clientSide, boolean sneaking, boolean emptyHand) {
        // Off-hand and client-side calls return false first, so one click is never handled twice.
        if (!mainHand || clientSide) {
            return false;
        }
        // Sneaking with an item in hand is left alone so the item's own use still happens.
        return !sneaking || emptyHand;
    }

    /**
     * A block qualifies only when it has no vanilla harvest and is not in the excluded tag; then it must be
     * in the harvest tag, or be a crop block while auto-detection is on.
     */
    public static boolean blockQualifies(boolean inHarvestTag, boolean inExclusionTag, boolean isCrop,
                                         boolean autoDetect, boolean vanillaHarvests) {
        // Vanilla-harvestable and excluded blocks are rejected before the tag check, so neither
        // tag nor auto-detection can bring them back.
        if (vanillaHarvests || inExclusionTag) {
            return false;
        }
        return inHarvestTag || (autoDetect && isCrop);
    }

    /** Mature means at or past the highest of the possible age values; false when there are none. */
    public static boolean isMature(int age, Collection<Integer> possibleAges) {
        if (possibleAges == null || possibleAges.isEmpty()) {
            return false;
        }
        // Starting from MIN_VALUE lets any age list work, including negative ages; with ages
        // {0..7}, only age 7 or higher is mature.
        int max = Integer.MIN_VALUE;
        for (int v : possibleAges) {
            max = Math.max(max, v);
        }
        return age >= max;
    }

    /** The youngest age among the possible ages, or 0 when none. */
    public static int youngestAge(Collection<Integer> possibleAges) {
        // An empty collection returns 0 rather than MAX_VALUE; a null collection throws here,
        // unlike isMature.
        int min = Integer.MAX_VALUE;
        for (int v : possibleAges) {
            min = Math.min(min, v);
        }
        return possibleAges.isEmpty() ? 0 : min;
    }
}
