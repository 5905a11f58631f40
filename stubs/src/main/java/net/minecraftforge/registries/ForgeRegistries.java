// Stand-in for Forge's ForgeRegistries (not Forge's code): views over the game's registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registry.f_122824_);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registry.f_122827_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(Registry.f_122823_);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(Registry.f_122825_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registry.f_122826_);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(Registry.f_122866_);
}
