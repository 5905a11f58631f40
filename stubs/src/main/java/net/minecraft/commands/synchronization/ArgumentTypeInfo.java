// Stand-in for Minecraft 1.19.2's ArgumentTypeInfo (not the game's code): how an argument type is described to clients.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

public interface ArgumentTypeInfo<A extends ArgumentType<?>> {
}
