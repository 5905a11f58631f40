/*
 * Named groups of items, registered in ITEM_DICT in creation order and looked up by name. FOOD is
 * the only group defined here; it is built from ItemHelper.getFoodItems when the class
 * initializes.
 */
package com.zalretix.mctweakparadise.dict;

import com.zalretix.mctweakparadise.helper.ItemHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

public class ItemDict {
    /**
     * Declared before FOOD so the list exists when getFood's constructor call registers into it.
     */
    private static final List<ItemDict> ITEM_DICT = new ArrayList<>();

    public static final ItemDict FOOD = getFood("FOOD");

    private final String name;
    private final List<Item> items;


    private ItemDict(String name, String... names) {
        this.name = name;
        this.items = new ArrayList<>();
        this.items.addAll(ItemHelper.getItemsByName(names));
        ITEM_DICT.add(this);
    }

    private ItemDict(String name, Class<? extends Item> className) {
        this.name = name;
        this.items = new ArrayList<>();
        this.items.addAll(ItemHelper.getItemsByClass(className));
        ITEM_DICT.add(this);
    }

    private ItemDict(String name, List<Class<? extends Item>> classNames) {
        this.name = name;
        this.items = new ArrayList<>();
        for (Class<? extends Item> className : classNames) {
            this.items.addAll(ItemHelper.getItemsByClass(className));
        }
        ITEM_DICT.add(this);
    }

    /**
     * Starts empty and registers at once, leaving getFood to add the items afterwards.
     */
    private ItemDict(String name) {
        this.name = name;
        this.items = new ArrayList<>();
        ITEM_DICT.add(this);
    }

    /**
     * Each call creates and registers a new group, so a repeated name gives two entries and byName
     * returns the earlier one.
     */
    public static ItemDict getFood(String name) {
        ItemDict food = new ItemDict(name);
        food.items.addAll(ItemHelper.getFoodItems());
        return food;
    }

    public boolean containsItem(Item item) {
        return items.contains(item);
    }

    /**
     * Returns the live list, so changes a caller makes also change this group.
     */
    public List<Item> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive match on the group name, taking the first hit; null if no group has
     * the name.
     */
    @Nullable
    public static ItemDict byName(String name) {
        ItemDict tmp = null;
        for (ItemDict itemDict : ITEM_DICT) {
            if (itemDict.name.equals(name)) {
                tmp = itemDict;
                break;
            }
        }
        return tmp;
    }

    public static List<String> getItemDictString() {
        List<String> tmp = new ArrayList<>();
        for (ItemDict itemDict : ITEM_DICT) {
            tmp.add(itemDict.getName());
        }
        return tmp;
    }

    /**
     * Prints the member items, not the group name.
     */
    @Override
    public String toString() {
        return items.toString();
    }
}
