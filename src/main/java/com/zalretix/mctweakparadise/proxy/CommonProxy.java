/*
 * Default proxy whose init does nothing and which reports no client-side player by returning null.
 */
package com.zalretix.mctweakparadise.proxy;

import net.minecraft.world.entity.player.Player;

public class CommonProxy {

    public void init() {
    }

    public Player getClientSidePlayer() {
        return null;
    }

}
