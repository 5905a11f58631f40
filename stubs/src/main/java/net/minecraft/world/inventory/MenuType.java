// Stand-in for Minecraft 1.19.2's MenuType (not the game's code): only a type here.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
