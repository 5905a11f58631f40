// Stand-in for Minecraft 1.19.2's EnchantmentCategory (not the game's code): which items each category accepts.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.Wearable;

import java.util.function.Predicate;

public enum EnchantmentCategory {
    ARMOR(item -> item instanceof ArmorItem),
    ARMOR_FEET(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.FEET),
    ARMOR_LEGS(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.LEGS),
    ARMOR_CHEST(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.CHEST),
    ARMOR_HEAD(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD),
    WEAPON(item -> item instanceof SwordItem),
    DIGGER(item -> item instanceof DiggerItem),
    FISHING_ROD(item -> item instanceof FishingRodItem),
    TRIDENT(item -> item instanceof TridentItem),
    BREAKABLE(Item::m_41465_),
    BOW(item -> item instanceof BowItem),
    WEARABLE(item -> item instanceof Wearable || item instanceof BlockItem block && block.m_40614_() instanceof Wearable),
    CROSSBOW(item -> item instanceof CrossbowItem),
    /**
     * Accepts only items whose m_41465_ is true, the same test as BREAKABLE, whereas the game's
     * category also accepts any item or block that implements Vanishable.
     */
    VANISHABLE(Item::m_41465_);

    private final Predicate<Item> canEnchant;

    EnchantmentCategory(Predicate<Item> canEnchant) {
        this.canEnchant = canEnchant;
    }

    public boolean m_7706_(Item item) {
        return canEnchant.test(item);
    }
}
