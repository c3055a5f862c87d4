// Stand-in for Minecraft's item tags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> HOES = TagKey.create(BuiltInRegistries.ITEM, Identifier.parse("hoes"));

    static {
        // Only the iron hoe is tagged here.
        BuiltInRegistries.ITEM.tags.put(HOES.location(), Set.of(Items.IRON_HOE));
    }
}
