// Stand-in for Minecraft 1.19.2's Registry (not the game's code): only what mctweakparadise calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class Registry<T> implements Iterable<T> {
    private static final List<Registry<?>> ALL = new ArrayList<>();

    public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final Registry<Block> f_122824_ = new Registry<>("block", "air");
    public static final Registry<Item> f_122827_ = new Registry<>("item", "air");
    /**
     * No default id is given here, so m_7745_ gives null for an unknown id and m_7981_ gives null
     * for an unregistered type, whereas the game's entity type registry falls back to the pig for
     * both.
     */
    public static final Registry<EntityType<?>> f_122826_ = new Registry<>("entity_type", null);
    public static final Registry<MobEffect> f_122823_ = new Registry<>("mob_effect", null);
    public static final Registry<Attribute> f_122866_ = new Registry<>("attribute", null);
    public static final Registry<Enchantment> f_122825_ = new Registry<>("enchantment", null);

    private final ResourceKey<Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    static {
        for (String name : new String[]{"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.item.enchantment.Enchantments"}) {
            try {
                Class.forName(name, true, Registry.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing content class " + name, e);
            }
        }
    }

    public Registry(String name, String defaultId) {
        this.key = ResourceKey.m_135788_(new ResourceLocation(name));
        this.defaultId = defaultId == null ? null : new ResourceLocation(defaultId);
        ALL.add(this);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration for " + id + " in " + key.m_135782_());
        }
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /**
     * This removal exists only in this stub; the game's registries offer no way to take entries
     * out.
     */
    public static void removeNamespace(String namespace) {
        for (Registry<?> registry : ALL) {
            registry.byId.keySet().removeIf(id -> id.m_135827_().equals(namespace));
            registry.byValue.values().removeIf(id -> id.m_135827_().equals(namespace));
        }
    }

    public T m_7745_(ResourceLocation id) {
        T value = id == null ? null : byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    public ResourceLocation m_7981_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? defaultId : id;
    }

    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Stream<T> m_123024_() {
        return byId.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }
}
