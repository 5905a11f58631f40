/*
 * Reports whether a mod with the given id is loaded, per Forge's mod list.
 */
package com.zalretix.mctweakparadise.helper;

import net.minecraftforge.fml.ModList;

public class ModUtil
{
    public static boolean isLoaded(String name)
    {
        return ModList.get().isLoaded(name);
    }
}
