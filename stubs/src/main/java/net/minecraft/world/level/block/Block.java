// Stand-in for Minecraft 1.19.2's Block (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Block implements ItemLike {
    private static final List<BlockState> STATES = new ArrayList<>();
    final Set<TagKey<Block>> tags = new HashSet<>();
    private final Properties properties;
    private final BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        // Every block here has exactly one state, its default, while the game builds a state for
        // each combination of the block's properties.
        this.defaultState = new BlockState(this);
        STATES.add(defaultState);
    }

    public static int m_49956_(BlockState state) {
        return Math.max(0, STATES.indexOf(state));
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public Item m_5456_() {
        return Registry.f_122827_.m_7745_(Registry.f_122824_.m_7981_(this));
    }

    public String m_7705_() {
        ResourceLocation id = Registry.f_122824_.m_7981_(this);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    public float m_155943_() {
        return properties.destroyTime;
    }

    public boolean hasCollision() {
        return properties.hasCollision;
    }

    public boolean isViewBlocking() {
        return properties.viewBlocking;
    }

    public boolean hasTag(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "Block{" + Registry.f_122824_.m_7981_(this) + "}";
    }

    public static class Properties {
        private float destroyTime;
        private boolean hasCollision = true;
        private boolean viewBlocking = true;

        public static Properties of(float destroyTime) {
            Properties properties = new Properties();
            properties.destroyTime = destroyTime;
            return properties;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            this.viewBlocking = false;
            return this;
        }

        public Properties noOcclusion() {
            this.viewBlocking = false;
            return this;
        }
    }
}
