// Stand-in for Minecraft 1.19.2's GraphicsStatus (not the game's code).
package net.minecraft.client;

public enum GraphicsStatus {
    FAST,
    FANCY,
    FABULOUS
}
