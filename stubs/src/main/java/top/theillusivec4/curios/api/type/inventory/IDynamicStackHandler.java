// Stand-in for the Curios API's IDynamicStackHandler (not the original code): the stacks in curio slots.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
    ItemStack getStackInSlot(int slot);
}
