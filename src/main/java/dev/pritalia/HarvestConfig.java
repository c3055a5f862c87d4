/*
 * Defines the mod's server config: six typed entries are declared in order on one shared builder,
 * and the finished spec is built from them once all six exist. At runtime, settings() reads every
 * entry into a fresh HarvestSettings snapshot for one harvest. If reading fails, it returns
 * hard-coded defaults instead.
 */
package dev.pritalia;

import dev.pritalia.logic.HarvestSettings;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Server-config "harvest_rules-server.toml": all tunable knobs of the mod. */
public final class HarvestConfig {
    /**
     * The static fields initialise in declaration order, so this builder must come first and SPEC
     * last. Any entry declared after SPEC would not be part of the built spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue AUTO_DETECT_CROP_BLOCKS = BUILDER
            .comment(
                    "Also harvest every block that extends vanilla's CropBlock (most modded crops), not only the tag.",
                    "#harvest_rules:excluded still wins.")
            .translation("harvest_rules.configuration.auto_detect_crop_blocks")
            .define("auto_detect_crop_blocks", true);

    public static final ModConfigSpec.BooleanValue REQUIRE_HOE = BUILDER
            .comment("Only harvest when the player holds a hoe (#minecraft:hoes) in the main hand.")
            .translation("harvest_rules.configuration.require_hoe")
            .define("require_hoe", false);

    /**
     * The upper bound comes from HarvestSettings, so the config and the harvest logic share one
     * limit. A cost of 0 turns hoe wear off.
     */
    public static final ModConfigSpec.IntValue HOE_DURABILITY_COST = BUILDER
            .comment("Durability a held hoe loses per harvest (0 = none). Hoe enchantments such as Unbreaking apply.")
            .translation("harvest_rules.configuration.hoe_durability_cost")
            .defineInRange("hoe_durability_cost", 1, 0, HarvestSettings.MAX_DURABILITY_COST);

    /**
     * This is stored as a double but read as a float in settings(). The upper bound is shared with
     * HarvestSettings.
     */
    public static final ModConfigSpec.DoubleValue EXHAUSTION = BUILDER
            .comment("Food exhaustion added per harvest (vanilla block breaking: 0.005).")
            .translation("harvest_rules.configuration.exhaustion")
            .defineInRange("exhaustion", 0.005D, 0.0D, HarvestSettings.MAX_EXHAUSTION);

    public static final ModConfigSpec.IntValue XP_PER_HARVEST = BUILDER
            .comment("Experience points dropped per harvest (0 = none).")
            .translation("harvest_rules.configuration.xp_per_harvest")
            .defineInRange("xp_per_harvest", 0, 0, HarvestSettings.MAX_XP);

    public static final ModConfigSpec.BooleanValue RESPECT_PROTECTION = BUILDER
            .comment(
                    "Treat a harvest like breaking the block for protection: adventure mode, spawn protection and",
                    "claim mods that listen to block breaking can stop it. Turn off only if a mod blocks harvesting by mistake.")
            .translation("harvest_rules.configuration.respect_protection")
            .define("respect_protection", true);

    /**
     * This is built only after all six entries above are defined. It is registered as the SERVER
     * config by the mod entrypoint.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private HarvestConfig() {
    }

    /** Current settings; falls back to the defaults while the config is not loaded. */
    public static HarvestSettings settings() {
        // get() throws while the server config is not loaded. The catch below turns that into the
        // default snapshot.
        try {
            return new HarvestSettings(
                    AUTO_DETECT_CROP_BLOCKS.get(),
                    REQUIRE_HOE.get(),
                    HOE_DURABILITY_COST.get(),
                    EXHAUSTION.get().floatValue(),
                    XP_PER_HARVEST.get(),
                    RESPECT_PROTECTION.get());
        } catch (RuntimeException notLoaded) {
            // These defaults must mirror the define() defaults above, in constructor order:
            // autoDetect, requireHoe, durability cost, exhaustion, XP, respectProtection. Changing
            // a default above means changing it here too.
            return new HarvestSettings(true, false, 1, 0.005F, 0, true);
        }
    }
}
