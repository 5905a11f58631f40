// Stand-in for Minecraft 1.19.2's CommandBuildContext (not the game's code): opaque, only passed on to argument types.
package net.minecraft.commands;

public class CommandBuildContext {
}
