// Stand-in for Minecraft's registry, with its bound tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();
    public final Map<Identifier, Set<T>> tags = new HashMap<>();

    public <V extends T> V register(String id, V value) {
        Identifier key = Identifier.parse(id);
        byId.put(key, value);
        ids.put(value, key);
        return value;
    }

    /**
     * Unknown ids give null here; Minecraft's block and item registries give their default, air.
     */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public Codec<T> byNameCodec() {
        return json -> {
            Identifier id = Identifier.parse(Codec.STRING.decode(json));
            T value = byId.get(id);
            if (value == null) throw new IllegalArgumentException("Unknown registry key: " + id);
            return value;
        };
    }
}
