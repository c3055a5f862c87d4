// Stand-in for NeoForge's data map type: values per registry entry, loaded from a pack file.
package net.neoforged.neoforge.registries.datamaps;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public record DataMapType<R, T>(Identifier id, Registry<R> registry, Codec<T> codec, Map<R, T> values) {
    public static <R, T> DataMapType<R, T> builder(Identifier id, Registry<R> registry, Codec<T> codec) {
        return new DataMapType<>(id, registry, codec, new HashMap<>());
    }

    public DataMapType<R, T> build() {
        return this;
    }

    public void load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("values").entrySet()) {
                R key = Objects.requireNonNull(registry.getValue(Identifier.parse(entry.getKey())), "Unknown registry key: " + entry.getKey());
                values.put(key, codec.decode(entry.getValue()));
            }
        }
    }
}
