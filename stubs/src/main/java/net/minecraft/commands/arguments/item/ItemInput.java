// Stand-in for Minecraft 1.19.2's ItemInput (not the game's code): an item and optional tag that an item argument names.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import javax.annotation.Nullable;

public class ItemInput {
    private static final Dynamic2CommandExceptionType ERROR_STACK_TOO_BIG =
            new Dynamic2CommandExceptionType((item, max) -> Component.m_237110_("arguments.item.overstacked", item, max));

    private final Item item;
    @Nullable
    private final CompoundTag tag;

    public ItemInput(Item item, @Nullable CompoundTag tag) {
        this.item = item;
        this.tag = tag;
    }

    public ItemStack m_120980_(int count, boolean allowOversized) throws CommandSyntaxException {
        ItemStack stack = new ItemStack(item, count);
        if (tag != null) {
            stack.m_41751_(tag.m_6426_());
        }
        if (!allowOversized && count > item.m_41459_()) {
            throw ERROR_STACK_TOO_BIG.create(Registry.f_122827_.m_7981_(item), item.m_41459_());
        }
        return stack;
    }
}
