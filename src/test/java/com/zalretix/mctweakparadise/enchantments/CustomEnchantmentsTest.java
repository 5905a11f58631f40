/*
 * Checks custom enchantments built from the enchantments JSON file: how they are registered, which
 * items they fit, how they change damage, and their tooltips. The entry helper writes one
 * enchantment with max level 3, a zombie target and a description holding %s, and start wraps the
 * entries in the file's Enchantments array before starting the game. In these tests an
 * enchantment's id is mctweakparadise:mctp_ plus the name in lower case with spaces turned to
 * underscores, so "Zombie Bane" becomes mctp_zombie_bane. Damage is measured by posting a
 * LivingHurtEvent on the Forge bus and reading its amount back once the handlers have run.
 */
package com.zalretix.mctweakparadise.enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mctweakparadise.Game;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import launcher.Launcher;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CustomEnchantmentsTest {
    /**
     * The file start writes, and that the first test reads back to find the generated examples.
     */
    static final String FILE = "mctweakparadise_enchantments.json";

    /**
     * Only name, one equipment, type, operation and value vary; value goes through Java's double
     * formatting, so 2 is written as 2.0.
     */
    static String entry(String name, String equipment, String type, String operation, double value) {
        return "{\"name\":\"" + name + "\",\"equipments\":[\"" + equipment + "\"],\"max_level\":3,\"description\":\"+%s dmg vs zombies\","
                + "\"targets\":[\"minecraft:zombie\"],\"effect\":{\"type\":\"" + type + "\",\"operation\":\"" + operation + "\",\"value\":" + value + "}}";
    }

    /**
     * Entries are joined with commas, so calling it with no argument gives an empty Enchantments
     * array.
     */
    static Launcher start(String... entries) {
        return Game.start(FILE, "{\"Enchantments\":[" + String.join(",", entries) + "]}");
    }

    static Enchantment enchantment(String name) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("mctweakparadise", name));
    }

    /**
     * Every test stack gets level 2, and the tests show the effect's value scaled by level, so a
     * value of 2 acts as 4.
     */
    static ItemStack enchanted(String item, String enchantment) {
        ItemStack stack = new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation(item)));
        stack.m_41663_(enchantment(enchantment), 2);
        return stack;
    }

    /**
     * The attacker travels in the damage source; the returned amount is what is left after the
     * handlers on the bus changed it.
     */
    static float hurt(LivingEntity victim, LivingEntity attacker, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(victim, DamageSource.mobAttack(attacker), amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    /**
     * The mob is added to the level so it exists as an attacker or victim when hurt is posted.
     */
    static LivingEntity mob(Launcher game, EntityType<? extends LivingEntity> type) {
        LivingEntity mob = type.m_20615_(game.server.m_129880_(Level.f_46428_));
        game.player.m_9236_().m_7967_(mob);
        return mob;
    }

    @Test
    void firstStartWritesExamplesAndAnEntryIsRegisteredWithItsLang() {
        // Started with no files given, the game writes an example file, yet none of the examples
        // is registered as a CustomEnchantment.
        Game.start();
        assertTrue(Game.read(FILE).contains("Example 1"));
        assertTrue(ForgeRegistries.ENCHANTMENTS.getValues().stream().noneMatch(e -> e instanceof CustomEnchantment));

        start(entry("Zombie Bane", "SWORD", "DAMAGE", "ADD", 2));
        Enchantment bane = enchantment("mctp_zombie_bane");
        assertTrue(bane instanceof CustomEnchantment);
        // SWORD equipment fits a sword and not a pickaxe.
        assertTrue(bane.m_6081_(new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation("diamond_sword")))));
        assertFalse(bane.m_6081_(new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation("diamond_pickaxe")))));
        // The pair is 1 and the entry's max_level of 3.
        assertEquals(List.of(1, 3), List.of(bane.m_44702_(), bane.m_6586_()));
        // The name and the description go into the lang file under the enchantment's translation
        // key, the description with .desc added.
        String lang = Game.read("lang/en_us.json");
        assertTrue(lang.contains("\"enchantment.mctweakparadise.mctp_zombie_bane\": \"Zombie Bane\""), lang);
        assertTrue(lang.contains("\"enchantment.mctweakparadise.mctp_zombie_bane.desc\": \"+%s dmg vs zombies\""), lang);
    }

    @Test
    void damageEnchantmentsChangeTheHitOnTargetsOnly() {
        // One enchantment per operation, each with value 2 and zombie as its only target.
        Launcher game = start(entry("Add", "SWORD", "DAMAGE", "ADD", 2), entry("Mul", "SWORD", "DAMAGE", "MULTIPLY", 2),
                entry("Div", "SWORD", "DAMAGE", "DIVIDE", 2), entry("Sub", "SWORD", "DAMAGE", "SUBTRACT", 2));
        LivingEntity zombie = mob(game, EntityType.f_20501_);
        LivingEntity pig = mob(game, EntityType.f_20510_);
        LivingEntity creeper = mob(game, EntityType.f_20558_);
        List<Float> amounts = new ArrayList<>();
        for (String name : List.of("mctp_add", "mctp_mul", "mctp_div", "mctp_sub")) {
            game.player.setItemSlot(EquipmentSlot.MAINHAND, enchanted("diamond_sword", name));
            amounts.add(hurt(zombie, game.player, 10));
            amounts.add(hurt(pig, game.player, 10));
            amounts.add(hurt(creeper, game.player, 10));
        }
        // Read in threes: zombie, pig, creeper. At level 2 the value acts as 4, so 10+4=14,
        // 10*4=40, 10/4=2.5 and 10-4=6, while the pig and creeper keep 10 as non-targets.
        assertEquals(List.of(14f, 10f, 10f, 40f, 10f, 10f, 2.5f, 10f, 10f, 6f, 10f, 10f), amounts);
    }

    @Test
    void defenseEnchantmentOnArmorChangesTheHitFromTargets() {
        // Defense works on the wearer: SUBTRACT 1.5 at level 2 takes off 3, so a zombie's hit of
        // 10 becomes 7, while the second mob is not a target and leaves it at 10.
        Launcher game = start(entry("Guard", "CHEST", "DEFENSE", "SUBTRACT", 1.5));
        game.player.setItemSlot(EquipmentSlot.CHEST, enchanted("iron_chestplate", "mctp_guard"));
        assertEquals(7f, hurt(game.player, mob(game, EntityType.f_20501_), 10));
        assertEquals(10f, hurt(game.player, mob(game, EntityType.f_20524_), 10));
    }

    @Test
    void armourEnchantmentGoesOnTheArmourOfItsSlots() {
        // Targets are given as MOB rather than as entity ids; only the equipment slots are checked
        // here.
        start("{\"name\":\"Thick Skin\",\"equipments\":[\"HEAD\",\"CHEST\"],\"max_level\":2,\"description\":\"-%s\",\"targets\":[\"MOB\"],"
                + "\"effect\":{\"type\":\"DEFENSE\",\"operation\":\"SUBTRACT\",\"value\":1}}");
        Enchantment skin = enchantment("mctp_thick_skin");
        for (String item : List.of("iron_helmet", "diamond_chestplate", "diamond_sword")) {
            ItemStack stack = new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation(item)));
            boolean armour = !item.endsWith("sword");
            // Both checks agree for each item: true for the helmet and chestplate of the HEAD and
            // CHEST slots, false for the sword.
            assertEquals(List.of(armour, armour), List.of(skin.m_6081_(stack), skin.canApplyAtEnchantingTable(stack)), item);
        }
    }

    @Test
    void tooltipGetsTheDescriptionUnderTheNameUnlessEnchdescIsLoaded() {
        Launcher game = start(entry("Zombie Bane", "SWORD", "DAMAGE", "ADD", 2));
        ItemStack sword = enchanted("diamond_sword", "mctp_zombie_bane");
        Component name = enchantment("mctp_zombie_bane").m_44700_(2);
        // The list is built like a real tooltip so the test shows where the description lands:
        // directly below the enchantment's name.
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_("Diamond Sword"), name, Component.m_237113_("When in Main Hand:")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(sword, game.player, lines, TooltipFlag.Default.NORMAL));
        // %s is filled with the value times the level, 2 times 2.
        assertEquals(List.of("Diamond Sword", name.getString(), "+4 dmg vs zombies", "When in Main Hand:"),
                lines.stream().map(Component::getString).collect(Collectors.toList()));

        // With that extra mod id reported as loaded, no description is added and the list stays
        // exactly as given.
        ModList.get().setLoaded(List.of("minecraft", "forge", "mctweakparadise", "enchdesc"));
        lines = new ArrayList<>(List.of(name));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(sword, game.player, lines, TooltipFlag.Default.NORMAL));
        assertEquals(List.of(name), lines);
    }
}
