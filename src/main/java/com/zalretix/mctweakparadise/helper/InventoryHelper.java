/*
 * Searches and edits a player's inventory, treating any stack that offers the Forge ITEM_HANDLER
 * capability as a backpack. Curios slots are included when CuriosIntegration reports that mod
 * loaded. Direct inventory work spans the three lists f_35974_, f_35975_ and f_35976_, while
 * backpack work goes through each stack's IItemHandler. getPlayerFullInventoryWithBackPacks and
 * removeItemFromInventoryAndBackPack combine both paths, reading one level of backpack contents.
 */
package com.zalretix.mctweakparadise.helper;

import com.zalretix.mctweakparadise.dict.ItemDict;
import com.zalretix.mctweakparadise.integration.CuriosIntegration;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class InventoryHelper {
    public static void removeItemFromInventory(ItemStack item, Inventory inventory) {
        // Matches by reference, not by equal contents. In each of the three lists the first
        // identical stack is replaced by ItemStack.f_41583_, and break leaves only the inner loop,
        // so every list is still searched.
        List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
        for (NonNullList<ItemStack> nonnulllist : compartments) {
            for (int i = 0; i < nonnulllist.size(); ++i) {
                if (nonnulllist.get(i) == item) {
                    nonnulllist.set(i, ItemStack.f_41583_);
                    break;
                }
            }
        }
    }

    public static boolean itemIsInInventory(Item item, Inventory inventory) {
        List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
        for (NonNullList<ItemStack> nonnulllist : compartments) {
            // Compares item types by reference, so any count or tag matches; returns on the first
            // hit.
            for (ItemStack itemStack : nonnulllist)
                if (itemStack.m_41720_() == item) {
                    return true;
                }
        }
        return false;
    }

    public static boolean oneOfItemsIsInInventory(ItemDict dict, Inventory inventory) {
        List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
        for (NonNullList<ItemStack> nonnulllist : compartments) {
            for (ItemStack itemStack : nonnulllist) {
                // Tries every item from dict.getItems() against each stack; an empty dict gives
                // false.
                for (Item item : dict.getItems()) {
                    if (itemStack.m_41720_() == item) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gets all the backpacks in the player's inventory.
     *
     * @param player the player
     * @return a list of backpack ItemStacks
     */
    private static List<ItemStack> getPlayerBackPacks(Player player) {
        List<ItemStack> result = new ArrayList<>();

        List<NonNullList<ItemStack>> compartments = ImmutableList.of(player.m_150109_().f_35974_, player.m_150109_().f_35975_, player.m_150109_().f_35976_);
        for (NonNullList<ItemStack> nonnulllist : compartments) {
            for (ItemStack itemStack : nonnulllist) {
                // Any stack exposing ITEM_HANDLER counts, whatever its item; the backpack stack
                // itself is collected, not its contents.
                LazyOptional<IItemHandler> cap = itemStack.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
                if (cap.isPresent()) result.add(itemStack);
            }
        }
        // Curios slots are walked only when CuriosIntegration.isLoaded() is true and the player
        // has a Curios handler; resolve().get() follows the isPresent check.
        if (CuriosIntegration.isLoaded()) {
            LazyOptional<ICuriosItemHandler> curiosOpt = CuriosApi.getCuriosHelper().getCuriosHandler(player);
            if (curiosOpt.isPresent()) {
                curiosOpt.resolve().get().getCurios().forEach((id, stackHandler) -> {
                    for (int j = 0; j < stackHandler.getSlots(); j++) {
                        ItemStack itemInSlot = stackHandler.getStacks().getStackInSlot(j);
                        LazyOptional<IItemHandler> cap1 = itemInSlot.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
                        if (cap1.isPresent()) result.add(itemInSlot);
                    }
                });
            }
        }
        return result;
    }

    /**
     * Gets a backpack's content
     *
     * @param backpack the backpack
     * @return a list of items
     */
    private static List<ItemStack> getBackPackContent(ItemStack backpack) {
        List<ItemStack> result = new ArrayList<>();
        LazyOptional<IItemHandler> cap = backpack.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        if (cap.isPresent()) {
            // Guarded by the isPresent check above. Empty slots are dropped, so the list holds
            // occupied slots in slot order.
            IItemHandler handler = cap.orElseThrow(() -> new RuntimeException("LazyOptional is empty"));
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStackInSlot(i);
                if (!stack.m_41619_()) result.add(stack);
            }
        }
        return result;
    }

    /**
     * Gets all the backpacks' content in the player's inventory.
     *
     * @param player the player
     * @return a list of items
     */
    private static List<ItemStack> getBackPackContent(Player player) {
        List<ItemStack> result = new ArrayList<>();
        List<ItemStack> backpacks = getPlayerBackPacks(player);
        // Contents are added as found but not searched again, so stacks inside a container held in
        // a backpack are not listed.
        for (ItemStack backpack : backpacks) {
            result.addAll(getBackPackContent(backpack));
        }
        return result;
    }

    /**
     * Gets the full player's inventory content including backpacks
     *
     * @param player the player
     * @return a list of items
     */
    public static List<ItemStack> getPlayerFullInventoryWithBackPacks(Player player) {
        List<ItemStack> result = new ArrayList<>();
        // Inventory stacks come first, with empty ones skipped, then backpack contents. A backpack
        // in the inventory appears itself and again through its contents, while Curios backpacks
        // contribute only their contents.
        List<NonNullList<ItemStack>> compartments = ImmutableList.of(player.m_150109_().f_35974_, player.m_150109_().f_35975_, player.m_150109_().f_35976_);
        for (NonNullList<ItemStack> nonnulllist : compartments) {
            for (ItemStack itemStack : nonnulllist) {
                if (itemStack.m_41619_()) continue;
                result.add(itemStack);
            }
        }

        result.addAll(getBackPackContent(player));

        return result;
    }

    /**
     * Removes a carried stack from the player's inventory and backpacks
     *
     * @param item   the stack to remove
     * @param player the player
     */
    public static void removeItemFromInventoryAndBackPack(ItemStack item, Player player) {
        List<ItemStack> backpacks = getPlayerBackPacks(player);
        for (ItemStack backpack : backpacks) {
            LazyOptional<IItemHandler> cap = backpack.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
            if (cap.isPresent()) {
                IItemHandler handler = cap.orElseThrow(() -> new RuntimeException("LazyOptional is empty"));
                for (int i = 0; i < handler.getSlots(); i++) {
                    ItemStack stack = handler.getStackInSlot(i);
                    if (!stack.m_41619_() && stack == item) {
                        // Extracts the whole count of any slot holding the same reference as item,
                        // with simulate false so the handler changes; every matching slot is
                        // emptied, not just the first.
                        handler.extractItem(i, stack.m_41613_(), false);
                    }
                }
            }
        }
        // Then clears the same reference from the three inventory lists as well.
        removeItemFromInventory(item, player.m_150109_());
    }
}
