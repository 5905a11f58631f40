// Stand-in for Minecraft 1.19.2's Boat (not the game's code): an oak boat that drops its item.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Item m_38369_() {
        return Registry.f_122827_.m_7745_(new ResourceLocation("oak_boat"));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
