// Stand-in for Minecraft 1.19.2's Inventory (not the game's code): 36 item slots, 4 armor slots (0 = feet), 1 offhand slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import java.util.List;
import java.util.Objects;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack getSelected() {
        return f_35974_.get(f_35977_);
    }

    /**
     * Matches on item and tag; Minecraft compares the item only.
     */
    public boolean m_36063_(ItemStack stack) {
        for (List<ItemStack> compartment : List.of(f_35974_, f_35975_, f_35976_)) {
            for (ItemStack held : compartment) {
                if (!held.m_41619_() && sameItemAndTag(held, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills only the 36 main slots in order; Minecraft tries the selected and offhand stacks
     * first, and in creative mode it empties a leftover stack and reports success.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        for (ItemStack held : f_35974_) {
            if (stack.m_41619_()) {
                break;
            }
            if (!held.m_41619_() && sameItemAndTag(held, stack) && held.m_41613_() < held.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        while (!stack.m_41619_()) {
            int free = getFreeSlot();
            if (free < 0) {
                break;
            }
            int moved = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack copy = stack.m_41777_();
            copy.m_41764_(moved);
            f_35974_.set(free, copy);
            stack.m_41774_(moved);
        }
        return stack.m_41613_() < before;
    }

    public int getFreeSlot() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameItemAndTag(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }
}
