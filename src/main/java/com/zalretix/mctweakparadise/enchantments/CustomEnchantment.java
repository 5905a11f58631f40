/*
 * Turns one JSON object into a Forge enchantment whose levels, allowed items, target entities and
 * effect all come from data. loadFromJson checks the required keys and parses the effect first,
 * because the enchantment category depends on its type. It then derives the category and equipment
 * slots from the equipment list and only after that fills the fields the overrides read. The
 * EquipmentItems predicates decide which stacks can carry the enchantment, while isTarget decides
 * which entities the effect concerns. Both read lists that only loadFromJson sets, so an instance
 * built through the bare constructor keeps those fields null.
 */
package com.zalretix.mctweakparadise.enchantments;

import com.zalretix.mctweakparadise.helper.ModUtil;
import com.zalretix.mctweakparadise.helper.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import org.jetbrains.annotations.NotNull;

public class CustomEnchantment extends Enchantment {

	/**
	 * Registry id, kept apart from displayName, which holds the raw JSON text.
	 */
	private String name;
	private List<EquipmentItems> equipmentItems;
	/**
	 * Defaults to 1 and is replaced only when the JSON has a min_level key.
	 */
	private int minLevel = 1;
	private int maxLevel;
	private String displayName;
	private String description;
	/**
	 * Raw target strings that isTarget matches against the keywords ALL, PLAYER and MOB, a Java
	 * class name or an entity id.
	 */
	private List<String> targets;
	private CustomEnchantmentEffect effect;

	/**
	 * Names accepted in the JSON equipments array. The four armour entries compare the slot that
	 * Mob.m_147233_ gives for the stack, and the rest test the class of the stack's item, so
	 * subclasses of SwordItem and the like also match.
	 */
	public enum EquipmentItems {
		HEAD(stack -> Mob.m_147233_(stack) == EquipmentSlot.HEAD),
		CHEST(stack -> Mob.m_147233_(stack) == EquipmentSlot.CHEST),
		LEGS(stack -> Mob.m_147233_(stack) == EquipmentSlot.LEGS),
		FEET(stack -> Mob.m_147233_(stack) == EquipmentSlot.FEET),
		PICKAXE(stack -> stack.m_41720_() instanceof PickaxeItem),
		AXE(stack -> stack.m_41720_() instanceof AxeItem),
		SHOVEL(stack -> stack.m_41720_() instanceof ShovelItem),
		SWORD(stack -> stack.m_41720_() instanceof SwordItem),
		BOW(stack -> stack.m_41720_() instanceof BowItem),
		CROSSBOW(stack -> stack.m_41720_() instanceof CrossbowItem),
		TRIDENT(stack -> stack.m_41720_() instanceof TridentItem),
		FISHING_ROD(stack -> stack.m_41720_() instanceof FishingRodItem),
		ELYTRA(stack -> stack.m_41720_() instanceof ElytraItem),
		SHEARS(stack -> stack.m_41720_() instanceof ShearsItem),
		HOE(stack -> stack.m_41720_() instanceof HoeItem),
		SHIELD(stack -> stack.m_41720_() instanceof ShieldItem);

		private final Predicate<ItemStack> predicate;

		EquipmentItems(Predicate<ItemStack> predicate) {
			this.predicate = predicate;
		}

		public boolean isApplicableTo(ItemStack stack) {
			return predicate.test(stack);
		}
	}

	/**
	 * Rarity is fixed at RARE, and loadFromJson computes the category and slots from the effect
	 * and equipment list.
	 */
	protected CustomEnchantment(EnchantmentCategory category, EquipmentSlot[] slots) {
		super(Enchantment.Rarity.RARE, category, slots);
	}

	@Nullable
	public static CustomEnchantment loadFromJson(JsonObject jsonObject) {
		// A missing required key rejects the entry with null instead of throwing; min_level is the
		// only optional key.
		if (!jsonObject.has("name") || !jsonObject.has("equipments") || !jsonObject.has("max_level")
				|| !jsonObject.has("description") || !jsonObject.has("targets") || !jsonObject.has("effect"))
			return null;

		// Names starting with "example" in any case are skipped, so the samples written into a new
		// config file never load.
		if (jsonObject.get("name").getAsString().isEmpty() || jsonObject.get("name").getAsString().toLowerCase().startsWith("example"))
			return null;

		// Parsed before construction because getCategory needs its type; an unknown type,
		// operation or equipment name throws IllegalArgumentException out of this method.
		CustomEnchantmentEffect effect = CustomEnchantmentEffect.loadFromJson(jsonObject.getAsJsonObject("effect"));

		List<EquipmentItems> equipmentItemsList = getEquipmentItemsFromJsonArray(jsonObject.getAsJsonArray("equipments"));
		CustomEnchantment customEnchantment = new CustomEnchantment(getCategory(effect, equipmentItemsList),
				getSlots(equipmentItemsList));

		// Every character that is not a letter or digit becomes an underscore, so "Fire Blade!"
		// gives "Fire_Blade_", then "mctp_fire_blade_"; "a b" and "a-b" both give "mctp_a_b".
		customEnchantment.name = "mctp_" + jsonObject.get("name").getAsString().replaceAll("[^A-Za-z0-9]", "_")
				.toLowerCase();
		customEnchantment.equipmentItems = equipmentItemsList;
		customEnchantment.maxLevel = jsonObject.get("max_level").getAsInt();
		if (jsonObject.has("min_level")) {
			customEnchantment.minLevel = jsonObject.get("min_level").getAsInt();
		}
		customEnchantment.displayName = jsonObject.get("name").getAsString();
		customEnchantment.description = jsonObject.get("description").getAsString();
		customEnchantment.targets = getTargetsFromJsonArray(jsonObject.getAsJsonArray("targets"));
		customEnchantment.effect = effect;

		return customEnchantment;
	}

	public String getName() {
		return name;
	}

	@Override
	public int m_44702_() {
		return minLevel;
	}

	@Override
	public int m_6586_() {
		return maxLevel;
	}

	/**
	 * With the enchdesc mod loaded, each %s is replaced by the effect value passed through
	 * Utils.formatDouble inside "( ... x level)"; otherwise the text stays as written. The result
	 * is dark grey either way.
	 */
	public @NotNull Component getDescription() {
		String s = description;
		if (ModUtil.isLoaded("enchdesc"))
			s = description.replace("%s", "(" + Utils.formatDouble(effect.getValue()) + " x level)");
		return Component.m_237113_(s).m_130940_(ChatFormatting.DARK_GRAY);
	}

	/**
	 * Both checks accept a stack if any listed EquipmentItems predicate matches it, so an empty
	 * list accepts nothing.
	 */
	@Override
	public boolean m_6081_(@NotNull ItemStack stack) {
		return this.equipmentItems.stream().anyMatch(item -> item.isApplicableTo(stack));
	}

	@Override
	public boolean canApplyAtEnchantingTable(@NotNull ItemStack stack) {
		return this.equipmentItems.stream().anyMatch(item -> item.isApplicableTo(stack));
	}

	/**
	 * Rules run from the widest to the narrowest, and the entity matches as soon as any one of
	 * them holds.
	 */
	public boolean isTarget(Entity entity) {
		if (this.targets.contains("ALL"))
			return true;
		if (this.targets.contains("PLAYER") && entity instanceof Player)
			return true;
		if (this.targets.contains("MOB") && entity instanceof Mob)
			return true;
		// Compares the exact runtime class name, so a subclass needs its own entry.
		if (this.targets.contains(entity.getClass().getName()))
			return true;

		// Removes "entity." and turns dots into colons, so a string
		// "entity.blue_skies.starlit_crusher" would compare as "blue_skies:starlit_crusher", the
		// form the sample config uses.
		return this.targets.contains(entity.m_6095_().m_20675_().replace("entity.", "").replace(".", ":"));
	}

	public CustomEnchantmentEffect getEffect() {
		return effect;
	}

	/**
	 * DAMAGE always gives WEAPON, and DEFENSE gives ARMOR only if HEAD, CHEST, LEGS or FEET is
	 * listed. Everything else, such as DEFENSE on a SHIELD alone, falls back to WEARABLE.
	 */
	private static EnchantmentCategory getCategory(CustomEnchantmentEffect effect,
			List<EquipmentItems> equipmentItemsList) {
		if (effect.getType() == CustomEnchantmentEffect.EffectType.DAMAGE) {
			return EnchantmentCategory.WEAPON;
		} else if (effect.getType() == CustomEnchantmentEffect.EffectType.DEFENSE) {
			for (EquipmentItems item : equipmentItemsList) {
				if (item == EquipmentItems.HEAD || item == EquipmentItems.CHEST || item == EquipmentItems.LEGS
						|| item == EquipmentItems.FEET) {
					return EnchantmentCategory.ARMOR;
				}
			}
		}

		return EnchantmentCategory.WEARABLE;
	}

	/**
	 * Maps each entry to one slot in list order without removing duplicates, so ["CHEST",
	 * "ELYTRA"] yields CHEST twice and ["SWORD", "AXE"] yields MAINHAND twice. An empty list gives
	 * an empty array.
	 */
	private static EquipmentSlot[] getSlots(List<EquipmentItems> equipmentItemsList) {
		List<EquipmentSlot> slots = new ArrayList<>();

		for (EquipmentItems item : equipmentItemsList) {
			switch (item) {
			case HEAD:
				slots.add(EquipmentSlot.HEAD);
				break;
			case CHEST:
			case ELYTRA:
				slots.add(EquipmentSlot.CHEST);
				break;
			case LEGS:
				slots.add(EquipmentSlot.LEGS);
				break;
			case FEET:
				slots.add(EquipmentSlot.FEET);
				break;
			case PICKAXE:
			case AXE:
			case SHOVEL:
			case SWORD:
			case BOW:
			case CROSSBOW:
			case TRIDENT:
			case FISHING_ROD:
			case SHEARS:
			case HOE:
				slots.add(EquipmentSlot.MAINHAND);
				break;
			case SHIELD:
				slots.add(EquipmentSlot.OFFHAND);
				break;
			}
		}

		return slots.toArray(new EquipmentSlot[0]);
	}

	private static List<String> getTargetsFromJsonArray(JsonArray targets) {
		List<String> targetList = new ArrayList<>();

		for (JsonElement element : targets) {
			targetList.add(element.getAsString());
		}

		return targetList;
	}

	private static List<EquipmentItems> getEquipmentItemsFromJsonArray(JsonArray equipments) {
		List<EquipmentItems> equipmentItems = new ArrayList<>();

		for (JsonElement element : equipments) {
			// Names are upper-cased, so "sword" works, but an unknown name makes valueOf throw.
			equipmentItems.add(EquipmentItems.valueOf(element.getAsString().toUpperCase()));
		}

		return equipmentItems;
	}

	public String getDisplayName() {
		return displayName;
	}
}
