// Stand-in for DataFixerUpper's Codec over Gson; throws on invalid input.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface Codec<A> {
    Codec<String> STRING = json -> {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) return json.getAsString();
        throw new IllegalArgumentException("Not a string: " + json);
    };

    /**
     * Takes Gson JSON directly and throws; DataFixerUpper's decode goes through DynamicOps and
     * returns a DataResult.
     */
    A decode(JsonElement json);

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return json -> {
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(keys.decode(new JsonPrimitive(e.getKey())), values.decode(e.getValue())));
            return map;
        };
    }

    default RecordCodecBuilder.Field<Optional<A>> optionalFieldOf(String name) {
        return object -> object.has(name) ? Optional.of(decode(object.get(name))) : Optional.empty();
    }

    default RecordCodecBuilder.Field<A> optionalFieldOf(String name, A defaultValue) {
        return object -> optionalFieldOf(name).decode(object).orElse(defaultValue);
    }
}
