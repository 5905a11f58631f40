/*
 * Client-only proxy that overrides the common proxy with an empty init and returns the player read
 * from the client game object.
 */
package com.zalretix.mctweakparadise.proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "mctweakparadise")
public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
    }

    @Override
    public Player getClientSidePlayer() {
        // Returns field f_91074_ of the object Minecraft.m_91087_ returns, with no null check.
        return Minecraft.m_91087_().f_91074_;
    }

}
