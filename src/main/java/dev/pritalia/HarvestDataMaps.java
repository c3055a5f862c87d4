package dev.pritalia;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

/** Data map registrations of the mod. */
public final class HarvestDataMaps {
    /**
     * "harvest_rules:replant" — per BLOCK. Tells the mod which item replants the block and how
     * mature plants are reset. All fields optional; absent map entry = {@link #DEFAULT}.
     *
     * @param seed           replant item; default = {@code block.asItem()}
     * @param resetState     further block state properties (name to value) set on the replanted block
     * @param ageProperty    property that marks growth (default {@code "age"})
     */
    public record ReplantRule(Optional<Item> seed, Map<String, String> resetState, String ageProperty) {
        /**
         * Missing fields take the defaults, so an empty JSON object equals DEFAULT; a seed name
         * that is not a registered item fails decoding.
         */
        public static final Codec<ReplantRule> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("seed").forGetter(ReplantRule::seed),
                Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("reset_state", Map.of()).forGetter(ReplantRule::resetState),
                Codec.STRING.optionalFieldOf("age_property", "age").forGetter(ReplantRule::ageProperty)
        ).apply(i, ReplantRule::new));

        /**
         * Used whenever a block has no map entry; the seed then resolves to the block's own item.
         */
        public static final ReplantRule DEFAULT = new ReplantRule(Optional.empty(), Map.of(), "age");
    }

    /**
     * Keyed by block, so one rule covers every state of that block.
     */
    public static final DataMapType<Block, ReplantRule> REPLANT =
            DataMapType.builder(PritaLia.id("replant"), Registries.BLOCK, ReplantRule.CODEC).build();

    private HarvestDataMaps() {
    }

    /**
     * Must run on the mod bus during data map registration, before data is loaded.
     */
    static void register(RegisterDataMapTypesEvent event) {
        event.register(REPLANT);
    }
}
