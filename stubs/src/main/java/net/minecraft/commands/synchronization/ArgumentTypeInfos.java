// Stand-in for Minecraft 1.19.2's ArgumentTypeInfos (not the game's code): the argument types known by class.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.HashMap;
import java.util.Map;

public class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?>> BY_CLASS = new HashMap<>();

    public static <A extends ArgumentType<?>, I extends ArgumentTypeInfo<A>> I registerByClass(Class<A> clazz, I info) {
        BY_CLASS.put(clazz, info);
        return info;
    }
}
