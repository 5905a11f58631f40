// Stand-in for Minecraft 1.19.2's Items (not the game's code): the items mctweakparadise names and a short table of common ones.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /**
     * A plain item here, unlike Minecraft's enchanted-book class, which adds the glint and
     * stored-enchantment handling.
     */
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    static {
        food("apple", 4, 0.3F);
        food("bread", 5, 0.6F);
        food("beef", 3, 0.3F);
        food("cooked_beef", 8, 0.8F);
        food("porkchop", 3, 0.3F);
        food("cooked_porkchop", 8, 0.8F);
        food("cooked_chicken", 6, 0.6F);
        food("cooked_cod", 5, 0.6F);
        food("carrot", 3, 0.6F);
        food("golden_carrot", 6, 1.2F);
        food("potato", 1, 0.3F);
        food("baked_potato", 5, 0.6F);
        food("melon_slice", 2, 0.3F);
        food("cookie", 2, 0.1F);
        food("pumpkin_pie", 8, 0.3F);
        // No hunger effect here, unlike Minecraft, where this food can give it.
        food("rotten_flesh", 4, 0.1F);
        // Lacks Minecraft's always-edible flag and its regeneration and absorption effects.
        register("golden_apple", new Item(new Item.Properties().m_41497_(Rarity.RARE)
                .m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38767_())));
        for (String id : new String[]{"diamond", "emerald", "iron_ingot", "gold_ingot", "coal", "lapis_lazuli", "blaze_rod",
                "bone", "string", "feather", "gunpowder", "leather", "paper", "book", "arrow"}) {
            register(id, new Item(new Item.Properties()));
        }
        register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
        tools("wooden", 59);
        tools("stone", 131);
        tools("iron", 250);
        tools("golden", 32);
        tools("diamond", 1561);
        tools("netherite", 2031);
        register("bow", new BowItem(new Item.Properties().m_41503_(384)));
        register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));
        register("trident", new TridentItem(new Item.Properties().m_41503_(250)));
        register("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
        register("fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64)));
        register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
        register("elytra", new ElytraItem(new Item.Properties().m_41503_(432).m_41497_(Rarity.UNCOMMON)));
        armor("leather", 5);
        armor("chainmail", 15);
        armor("iron", 15);
        armor("golden", 7);
        armor("diamond", 33);
        armor("netherite", 37);
        for (String wood : new String[]{"oak", "spruce", "birch"}) {
            register(wood + "_boat", new BoatItem(new Item.Properties().m_41487_(1)));
            register(wood + "_chest_boat", new BoatItem(new Item.Properties().m_41487_(1)));
        }
        registerBlockItems();
    }

    /**
     * Gives every registered block but air a plain block item under the block's own id, unlike
     * Minecraft, where blocks such as fluids and wall variants have none and some use other item
     * classes.
     */
    public static void registerBlockItems() {
        for (Block block : Registry.f_122824_) {
            ResourceLocation id = Registry.f_122824_.m_7981_(block);
            if (!id.m_135815_().equals("air") && !Registry.f_122827_.m_7804_(id)) {
                Registry.f_122827_.register(id, new BlockItem(block, new Item.Properties()));
            }
        }
    }

    private static Item register(String id, Item item) {
        return Registry.f_122827_.register(new ResourceLocation(id), item);
    }

    private static void food(String id, int nutrition, float saturation) {
        register(id, new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_())));
    }

    private static void tools(String tier, int uses) {
        register(tier + "_sword", new SwordItem(new Item.Properties().m_41503_(uses)));
        register(tier + "_shovel", new ShovelItem(new Item.Properties().m_41503_(uses)));
        register(tier + "_pickaxe", new PickaxeItem(new Item.Properties().m_41503_(uses)));
        register(tier + "_axe", new AxeItem(new Item.Properties().m_41503_(uses)));
        register(tier + "_hoe", new HoeItem(new Item.Properties().m_41503_(uses)));
    }

    private static void armor(String material, int multiplier) {
        register(material + "_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties().m_41503_(11 * multiplier)));
        register(material + "_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties().m_41503_(16 * multiplier)));
        register(material + "_leggings", new ArmorItem(EquipmentSlot.LEGS, new Item.Properties().m_41503_(15 * multiplier)));
        register(material + "_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties().m_41503_(13 * multiplier)));
    }
}
