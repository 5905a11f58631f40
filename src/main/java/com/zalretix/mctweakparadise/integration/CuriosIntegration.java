/*
 * Checks in Forge's mod list whether the mod with id "curios" is loaded.
 */
package com.zalretix.mctweakparadise.integration;

import net.minecraftforge.fml.ModList;

public class CuriosIntegration {

    private static final String MODID = "curios";
    
    public static boolean isLoaded(){
        return ModList.get().isLoaded(MODID);
    }

}
