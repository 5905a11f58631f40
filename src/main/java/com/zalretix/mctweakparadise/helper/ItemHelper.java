/*
 * Turns a free-form item string into an ItemStack and offers registry searches over all items.
 * getItemByName trims the input, takes a trailing number as the count, strips wrapper syntax, and
 * splits off an NBT tag given as ".withTag(...)" or a trailing "{...}". It then tries the name in
 * order: as a full registry id, under the "minecraft" namespace, as "namespace.path", and finally
 * against every item's m_5524_ string. Tag text goes through fromString, which returns null when
 * parsing fails.
 */
package com.zalretix.mctweakparadise.helper;

import com.zalretix.mctweakparadise.LogHelper;
import com.mojang.brigadier.StringReader;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

public class ItemHelper
{
    @Nullable
    public static ItemStack getItemByName(String name)
    {
        // The count stays 1 when the input has no trailing number.
        int count = 1;
        String tag = "";
        name = name.trim();

        if(name.isEmpty())
            return null;

        if(name.contains(" ")) {
            try {
                // The lookahead allows no further space after the split point, so only the last
                // space splits: "minecraft:stone 16" gives ["minecraft:stone", "16"] and count 16,
                // while "diamond sword" gives a non-numeric second part and the name stays whole.
                String[] split = name.split(" (?=[^ ]*$)");

                // isNumeric accepts digits only, so "-1" stays part of the name; a digit string
                // too large for an int makes parseInt throw, and the catch below handles it.
                if(split.length > 1 && StringUtils.isNumeric(split[1]))
                {
                    count = Integer.parseInt(split[1]);
                    name = split[0];
                }
            } catch(Exception e) {
                LogHelper.error("Error getting item by name: " + name);
                LogHelper.error(e.getMessage());
                return ItemStack.f_41583_;
            }
        }

        // These prefixes are removed wherever they occur, not only at the start:
        // "<item:minecraft:stone>" becomes "minecraft:stone".
        name = name.replace("<", "").replace(">", "").replace("item:", "").replace("block:", "").replace("item.", "").replace("block.", "").replace("curios.", "");

        if(name.contains(".withTag"))
        {
            // 8 is the length of ".withTag", and every parenthesis is removed, so
            // "minecraft:stick.withTag({a:1})" yields the tag "{a:1}".
            tag = name.substring(name.indexOf(".withTag") + 8).replace("(", "").replace(")", "").trim();
            name = name.substring(0, name.indexOf(".withTag")).trim();
        }

        // This handles the inline form "minecraft:stick{a:1}", cutting the name at the first
        // brace.
        if(name.contains("{"))
        {
            tag = name.substring(name.indexOf("{")).trim();
            name = name.substring(0, name.indexOf("{")).trim();
        }

        // A name with a colon that fails any of these checks skips the unprefixed branch and
        // reaches the registry scan below.
        if(name.contains(":") && ResourceLocation.m_135820_(name) != null && (ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)) != null && ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)) != Items.f_41852_))
        {
            if(!tag.isEmpty()) { // If tag is present, apply it
                ItemStack is = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)), count);
                is.m_41751_(fromString(tag));
                return is;
            } else
                return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)), count);
        }
        else if(!name.contains(":"))
        {
            try {
                // Unprefixed names try the "minecraft" namespace first; an invalid name throws
                // here and returns f_41583_ without reaching the scan.
                ResourceLocation rl = new ResourceLocation("minecraft", name);

                if (ForgeRegistries.ITEMS.getValue(rl) != null && ForgeRegistries.ITEMS.getValue(rl) != Items.f_41852_) {
                    ItemStack is = new ItemStack(ForgeRegistries.ITEMS.getValue(rl), count);

                    if(!tag.isEmpty()) // If tag is present, apply it
                        is.m_41751_(fromString(tag));

                    return is;
                } else if(name.contains("."))
                {
                    // Splits at the first dot, so "somemod.ruby" is looked up as somemod:ruby.
                    ResourceLocation rl2 = new ResourceLocation(name.substring(0, name.indexOf(".")), name.substring(name.indexOf(".") + 1));

                    if (ForgeRegistries.ITEMS.getValue(rl2) != null && ForgeRegistries.ITEMS.getValue(rl2) != Items.f_41852_) {
                        ItemStack is = new ItemStack(ForgeRegistries.ITEMS.getValue(rl2), count);

                        if(!tag.isEmpty()) // If tag is present, apply it
                            is.m_41751_(fromString(tag));

                        return is;
                    }
                }
            }catch(Exception e) {
                LogHelper.error("Error getting item by name: " + name);
                LogHelper.error(e.getMessage());
                return ItemStack.f_41583_;
            }
        }

        //Iterate over all items and check if the name matches
        for(Item item : ForgeRegistries.ITEMS) {
            // The name must equal m_5524_ exactly after "item." and "block." are dropped; the
            // first match in registry order wins.
            if(item.m_5524_().replace("item.", "").replace("block.", "").equals(name))
            {
                ItemStack is = new ItemStack(item, count);

                if(!tag.isEmpty()) // If tag is present, apply it
                    is.m_41751_(fromString(tag));

                return is;
            }
        }

        return ItemStack.f_41583_;
    }

    /**
     * An item matches if its m_5524_ contains any one of the names as a substring; with no names
     * given, nothing matches.
     */
    public static List<Item> getItemsByName(String... names) {
        List<Item> tmp = new ArrayList<>();

        for(Item item : ForgeRegistries.ITEMS) {
            if(StringUtils.containsAny(item.m_5524_(), names))
                tmp.add(item);
        }

        return tmp;
    }

    /**
     * Uses exact class equality, so subclasses of className are not collected.
     */
    public static List<Item> getItemsByClass(Class<? extends Item> className) {
        List<Item> tmp = new ArrayList<>();

        for(Item item : ForgeRegistries.ITEMS) {
            if(item.getClass() == className)
                tmp.add(item);
        }

        return tmp;
    }

    public static List<Item> getFoodItems() {
        List<Item> tmp = new ArrayList<>();

        for(Item item : ForgeRegistries.ITEMS) {
            if(item.m_41472_())
                tmp.add(item);
        }

        return tmp;
    }

    /**
     * Parse errors are logged and give null, so every caller must accept a null result.
     */
    public static CompoundTag fromString(String string) {
        try
        {
            StringReader reader = new StringReader(string);

            return new TagParser(reader).m_129373_();
        } catch(Exception e) {
            LogHelper.error("Error parsing NBT tag from string: " + string);
            LogHelper.error(e.getMessage());
            return null;
        }
    }

    public static boolean isValidArmorItem(ItemStack stack, EquipmentSlot equipmentSlot) {
        return stack.m_41720_().canEquip(stack, equipmentSlot, null);
    }

}
