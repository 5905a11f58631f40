// Stand-in for Minecraft 1.19.2's Wearable (not the game's code): marker for items worn in an armor slot.
package net.minecraft.world.item;

public interface Wearable {
}
