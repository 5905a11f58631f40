/*
 * A client-only folder resource pack rooted at the config resources directory that PackHandler
 * writes into.
 */
package com.zalretix.mctweakparadise.client;

import net.minecraft.server.packs.FolderPackResources;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MCTP_FolderPackResources extends FolderPackResources {
    public MCTP_FolderPackResources() {
        super(PackHandler.resourcesDirectory);
    }
}
