// Stand-in for Minecraft 1.19.2's ChestBoat (not the game's code): an oak boat with 27 slots.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ChestBoat extends Boat implements ContainerEntity {
    private final NonNullList<ItemStack> itemStacks = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBoat(EntityType<? extends ChestBoat> type, Level level) {
        super(type, level);
    }

    /**
     * Always oak, unlike Minecraft, which picks the chest boat item by wood type.
     */
    @Override
    public Item m_38369_() {
        return Registry.f_122827_.m_7745_(new ResourceLocation("oak_chest_boat"));
    }

    @Override
    public NonNullList<ItemStack> getItemStacks() {
        return itemStacks;
    }
}
