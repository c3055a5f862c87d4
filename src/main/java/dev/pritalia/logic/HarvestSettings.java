package dev.pritalia.logic;

public record HarvestSettings(boolean autoDetectCropBlocks, boolean requireHoe, int hoeDurabilityCost, float exhaustion, int xpPerHarvest, boolean respectProtection) {

    /** Upper bound for the durability cost. */
    public static final int MAX_DURABILITY_COST = 100;
    /** Upper bound for per-harvest exhaustion. */
    public static final float MAX_EXHAUSTION = 10.0F;
    /** Upper bound for the per-harvest XP. */
    public static final int MAX_XP = 100;

    public HarvestSettings {
        // Out-of-range values are clamped, not rejected: -5 becomes 0 and 250 becomes 100.
        hoeDurabilityCost = Math.max(0, Math.min(MAX_DURABILITY_COST, hoeDurabilityCost));
        // NaN is checked first because Math.max and Math.min would pass it through; infinities
        // clamp to 0 or 10.
        exhaustion = Float.isNaN(exhaustion) ? 0.0F : Math.max(0.0F, Math.min(MAX_EXHAUSTION, exhaustion));
        xpPerHarvest = Math.max(0, Math.min(MAX_XP, xpPerHarvest));
    }
}
