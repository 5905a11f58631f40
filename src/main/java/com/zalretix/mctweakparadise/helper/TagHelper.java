/*
 * Matches NBT compounds as filters. compareTag treats a null target as a match for anything and
 * strict mode uses equals. Otherwise every key of the target must be present in the object. Nested
 * compounds are compared recursively and strings match loosely; other tags must be equal. "Damage"
 * keys are ignored at every depth.
 */
package com.zalretix.mctweakparadise.helper;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;

public class TagHelper
{
    public static boolean compareTag(CompoundTag targetTag, CompoundTag objectTag, boolean strict)
    {
        // This is checked before objectTag, so comparing two nulls yields true.
        if(targetTag == null)
            return true;

        if(objectTag == null)
            return false;

        if(strict)
            return targetTag.equals(objectTag);

        return isTag1ContainedInTag2(targetTag, objectTag);
    }

    public static boolean isTag1ContainedInTag2(CompoundTag tag1, CompoundTag tag2)
    {
        if(tag1 == null || tag2 == null)
            return false;

        for(String key : tag1.m_128431_())
        {
            // Any case of "Damage" is skipped, and recursion repeats the skip in nested compounds.
            if(key.equalsIgnoreCase("Damage"))
                continue;

            if(!tag2.m_128441_(key))
                return false;

            // Recursion happens only when both values are compounds; mixed types fall through to
            // Objects.equals.
            if(tag1.m_128423_(key) instanceof CompoundTag && tag2.m_128423_(key) instanceof CompoundTag)
            {
                if(!isTag1ContainedInTag2(tag1.m_128469_(key), tag2.m_128469_(key)))
                    return false;
            }
            else if(tag1.m_128423_(key) instanceof StringTag && tag2.m_128423_(key) instanceof StringTag)
            {
                // Strings match loosely: a single '*' wildcard, or a case-insensitive substring either way
                if(tag1.m_128461_(key).contains("*"))
                {
                    // The -1 limit keeps trailing empty parts: "ab*" gives ["ab", ""], and two or
                    // more asterisks give more than two parts, which fails.
                    String[] split = tag1.m_128461_(key).split("\\*", -1);

                    if(split.length != 2)
                        return false;

                    // Both halves only need to appear somewhere, in any order: "diamond*sword"
                    // matches "Sword of Diamond".
                    if(!tag2.m_128461_(key).toLowerCase().contains(split[0].toLowerCase()) || !tag2.m_128461_(key).toLowerCase().contains(split[1].toLowerCase()))
                        return false;
                }
                else if(!tag1.m_128461_(key).toLowerCase().contains(tag2.m_128461_(key).toLowerCase()) && !tag2.m_128461_(key).toLowerCase().contains(tag1.m_128461_(key).toLowerCase()))
                    return false;
            }
            else if(!Objects.equals(tag1.m_128423_(key), tag2.m_128423_(key)))
                return false;
        }

        return true;
    }

}
