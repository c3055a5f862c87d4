// Stand-in for Minecraft's tag key; the host binds its values in the registry.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public record TagKey<T>(Registry<T> registry, Identifier location) {
    public static <T> TagKey<T> create(Registry<T> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(T value) {
        return registry.tags.getOrDefault(location, Set.of()).contains(value);
    }
}
