/*
 * Checks that each option in the mod's TOML config changes game behaviour as its key describes.
 * Each test writes a config, starts a game, and then posts Forge events or adds entities to see
 * how they are handled. start puts the given key lines under a [General] table, each indented with
 * a tab, and passes any further file-name and content pairs on to Game.start. The game field holds
 * the current game, which mob needs to create entities in that game's server levels. post returns
 * the bus's cancelled result, and join returns whether a level accepted an entity.
 */
package com.zalretix.mctweakparadise.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;
import com.zalretix.mctweakparadise.Game;
import com.zalretix.mctweakparadise.MixinsPlugin;
import java.util.List;
import java.util.stream.Collectors;
import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.Test;

class ConfigOptionsTest {
    private static final String TOML = "mctweakparadise.toml";
    /**
     * Must be set by each test before mob is called, since mob creates entities in this game's
     * server.
     */
    private Launcher game;

    @Test
    void simpleStarterGearIsGivenOnceOnFirstJoin() {
        // Three entries: a count after the id, no count meaning 1, and an id with NBT for a
        // display name and lore followed by a count of 2.
        game = start("""
                "Starter Gear" = ["minecraft:apple 5", "minecraft:diamond_sword", 'minecraft:stone{display:{Name:"{\\"text\\":\\"Nice Stone\\"}",Lore:["\\"So Beautiful\\""]}} 2']""");
        // The gear is already in the main inventory once the game has started.
        assertEquals(List.of("5 apple", "1 diamond_sword", "2 stone"), items(game.player.m_150109_()));
        // Slot 2 holds the stone, and its display Name keeps the JSON text given in the config.
        CompoundTag display = game.player.m_150109_().f_35974_.get(2).m_41783_().m_128469_("display");
        assertEquals("{\"text\":\"Nice Stone\"}", display.m_128461_("Name"));

        // Logging the same player in again adds nothing, so there are still three stacks.
        post(new PlayerEvent.PlayerLoggedInEvent(game.player));
        assertEquals(3, items(game.player.m_150109_()).size());
        // A new player loaded from the first player's saved data, standing in for a returning
        // player, gets no gear on login.
        ServerPlayer loaded = new ServerPlayer(game.server, game.player.m_9236_(), "Player");
        loaded.m_20258_(game.player.m_20240_(new CompoundTag()));
        post(new PlayerEvent.PlayerLoggedInEvent(loaded));
        // A player cloned after death also gets nothing on login, though its inventory starts
        // empty.
        ServerPlayer respawned = new ServerPlayer(game.server, game.player.m_9236_(), "Player");
        post(new PlayerEvent.Clone(respawned, game.player, true));
        post(new PlayerEvent.PlayerLoggedInEvent(respawned));
        assertEquals(List.of(), items(loaded.m_150109_()));
        assertEquals(List.of(), items(respawned.m_150109_()));
    }

    @Test
    void starterGearWithSlotsIsWornAndHeld() {
        // With simple gear off, a starter gear file is created with every slot empty.
        game = start("\"Simple Starter Gear\" = false");
        assertEquals("{\"HEAD\":\"\",\"CHEST\":\"\",\"LEGS\":\"\",\"FEET\":\"\",\"OFFHAND\":\"\",\"FIRST_EMPTY_SLOT\":[]}",
                Game.read("mctweakparadise-starter-gear.json").replaceAll("\\s", ""));
        Game.write("mctweakparadise-starter-gear.json", "{\"HEAD\": \"minecraft:diamond_sword\"}");
        // Alex gets nothing on the armor list from the file written after the game started.
        assertEquals(List.of(), items(game.login("Alex").m_150109_().f_35975_));

        // HEAD and OFFHAND take one item each, an empty string leaves a slot bare, and
        // FIRST_EMPTY_SLOT items fill the main inventory in order.
        game = start("\"Simple Starter Gear\" = false", "mctweakparadise-starter-gear.json", """
                {"HEAD": "minecraft:diamond_helmet", "CHEST": "", "OFFHAND": "minecraft:shield",
                 "FIRST_EMPTY_SLOT": ["minecraft:bread 3", "minecraft:torch"]}""");
        Inventory inventory = game.player.m_150109_();
        assertEquals(List.of("1 diamond_helmet"), items(inventory.f_35975_));
        assertEquals("1 shield", inventory.f_35976_.get(0).toString());
        assertEquals(List.of("3 bread", "1 torch"), items(inventory.f_35974_));
    }

    @Test
    void listedEntitiesAreImmuneToKnockback() {
        // An id without a namespace, such as zombie, still matches; the third mob type isn't
        // listed, so its knockback is not cancelled.
        game = start("\"Entities Immune To Knockback\" = [\"zombie\", \"minecraft:spider\"]");
        assertTrue(post(new LivingKnockBackEvent(mob(EntityType.f_20501_, Level.f_46428_), 0.4F, 1, 0)));
        assertTrue(post(new LivingKnockBackEvent(mob(EntityType.f_20479_, Level.f_46428_), 0.4F, 1, 0)));
        assertFalse(post(new LivingKnockBackEvent(mob(EntityType.f_20558_, Level.f_46428_), 0.4F, 1, 0)));
    }

    @Test
    void blacklistedEntitiesDoNotSpawnInTheirDimensions() {
        // Each entry is entity-dimension joined by a dash, and minecraft:* stands for every entity
        // in that namespace, so the second entry bars every minecraft mob from the_end.
        game = start("\"Dimension Spawn Blacklist\" = [\"minecraft:zombie-minecraft:overworld\", \"minecraft:*-minecraft:the_end\"]");
        assertFalse(join(mob(EntityType.f_20501_, Level.f_46428_)));
        assertFalse(join(mob(EntityType.f_20510_, Level.f_46430_)));
        // The same zombie type joins in another dimension, and the other mob type joins where only
        // the zombie rule applies.
        assertTrue(join(mob(EntityType.f_20501_, Level.f_46429_)));
        assertTrue(join(mob(EntityType.f_20510_, Level.f_46428_)));
    }

    @Test
    void healthAboveMaxHealthIsBroughtDown() {
        game = start("\"Fix Player Health On Remove Armor\" = true");
        // Lowering the max health attribute to 12 leaves health at 20 until the end-phase player
        // tick brings it down to the new maximum.
        game.player.m_21051_(Attributes.f_22276_).m_22100_(12);
        assertEquals(20, game.player.m_21223_());
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, game.player));
        assertEquals(12, game.player.m_21223_());
    }

    @Test
    void spidersDoNotAttackThroughWalls() {
        game = start("\"Fix Spider Attacking Through Walls\" = true");
        Level level = game.player.m_9236_();
        game.player.m_6034_(4.5, 64, 0.5);
        LivingEntity spider = mob(EntityType.f_20479_, Level.f_46428_);
        spider.m_6034_(0.5, 64, 0.5);
        // With nothing between them, the spider's attack from four blocks away goes through, so
        // post returns false.
        assertFalse(post(new LivingAttackEvent(game.player, DamageSource.mobAttack(spider), 2)));
        // A stone column from y 64 to 66 at x 2 stands between the spider at x 0.5 and the player
        // at x 4.5, and the same attack is then cancelled.
        for (int y = 64; y <= 66; y++) {
            level.m_46597_(new BlockPos(2, y, 0), Registry.f_122824_.m_7745_(new ResourceLocation("stone")).m_49966_(), 3);
        }
        assertTrue(post(new LivingAttackEvent(game.player, DamageSource.mobAttack(spider), 2)));
    }

    @Test
    void playersDieAtOnceFromHungerOrDrowning() {
        // With both options off, zero food and air below zero still leave health at 20 after a
        // tick.
        game = start("\"Instant Die From Hunger\" = false\n\"Instant Die From Drowning\" = false");
        game.player.m_36324_().m_38705_(0);
        game.player.setAirSupply(-1);
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, game.player));
        assertEquals(20, game.player.m_21223_());

        game = start("\"Instant Die From Hunger\" = true");
        game.player.m_36324_().m_38705_(0);
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, game.player));
        // Each option on its own kills the player on the next end-phase tick.
        assertTrue(game.player.isDeadOrDying());

        game = start("\"Instant Die From Drowning\" = true");
        game.player.setAirSupply(-1);
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, game.player));
        assertTrue(game.player.isDeadOrDying());
    }

    @Test
    void overworldPiglinsAndHoglinsDoNotConvert() {
        // Only the piglin option is set here, yet the other two mob types also come out immune;
        // setting all three options to false below turns this off.
        game = start("\"Prevent Piglins From Converting To Zombified Piglin\" = true");
        LivingEntity piglin = mob(EntityType.f_20511_, Level.f_46428_);
        LivingEntity netherPiglin = mob(EntityType.f_20511_, Level.f_46428_);
        // This piglin is tagged with the nether as its birthplace before joining, so it is not
        // marked as born in the overworld and stays able to convert.
        netherPiglin.m_20049_("mctweakparadise:born_in.the_nether");
        List.of(piglin, netherPiglin).forEach(ConfigOptionsTest::join);
        // Joining tags an untagged piglin as born in the overworld.
        assertTrue(piglin.m_19880_().contains("mctweakparadise:born_in.overworld"));
        assertTrue(immune(piglin));
        assertFalse(immune(netherPiglin));
        assertTrue(immune(joined(mob(EntityType.f_20512_, Level.f_46428_))));
        assertTrue(immune(joined(mob(EntityType.f_20456_, Level.f_46428_))));

        game = start("""
                "Prevent Piglin Brutes From Converting To Zombified Piglin" = false
                "Prevent Piglins From Converting To Zombified Piglin" = false
                "Prevent Hoglins From Converting To Zoglin" = false""");
        for (EntityType<?> type : List.of(EntityType.f_20511_, EntityType.f_20512_, EntityType.f_20456_)) {
            assertFalse(immune(joined(mob(type, Level.f_46428_))));
        }
    }

    @Test
    void boatsBreakAtOnceUnderANonCreativePlayer() {
        // A non-creative player's hit removes a boat at once and drops it as an item; the chest
        // boat also drops its contents, here the stack of 4 apples.
        game = start("\"Make Boats Instantly Break\" = true");
        Level level = game.player.m_9236_();
        Boat boat = joined(mob(EntityType.f_20552_, Level.f_46428_));
        ChestBoat chestBoat = joined(mob(EntityType.f_217016_, Level.f_46428_));
        chestBoat.getItemStacks().set(0, new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation("apple")), 4));
        post(new AttackEntityEvent(game.player, boat));
        post(new AttackEntityEvent(game.player, chestBoat));
        assertTrue(boat.isRemoved() && chestBoat.isRemoved());
        assertEquals(List.of("1 oak_boat", "1 oak_chest_boat", "4 apple"), items(level.getEntities().stream()
                .filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_()).collect(Collectors.toList())));

        Boat kept = joined(mob(EntityType.f_20552_, Level.f_46428_));
        // This ability flag makes the player count as creative, so this boat survives the hit.
        game.player.m_150110_().f_35937_ = true;
        post(new AttackEntityEvent(game.player, kept));
        assertFalse(kept.isRemoved());
    }

    @Test
    void whalesDoNotBreakBoats() {
        game = start("\"Prevent AlexsMob Whales From Breaking Boats\" = true");
        LivingEntity whale = joined(mob(AMEntityRegistry.CACHALOT_WHALE, Level.f_46428_));
        game.player.startRiding(joined(mob(EntityType.f_20552_, Level.f_46428_)));
        // A whale that targets a player riding a boat gets a cod as its new target, and that cod
        // is added to the world.
        LivingChangeTargetEvent target = new LivingChangeTargetEvent(whale, game.player, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        post(target);
        assertInstanceOf(Cod.class, target.getNewTarget());
        assertTrue(game.player.m_9236_().getEntities().contains(target.getNewTarget()));
        // The whale's attack on the player is cancelled.
        assertTrue(post(new LivingAttackEvent(game.player, DamageSource.mobAttack(whale), 5)));
    }

    @Test
    void enchantmentTableKeepInventoryDecidesTheMixin() {
        String mixin = "com.zalretix.mctweakparadise.mixins.MixinEnchantmentMenu";
        String target = "net.minecraft.world.inventory.EnchantmentMenu";
        // The option decides both whether the enchantment menu mixin applies and the stored config
        // value.
        for (boolean keep : new boolean[]{true, false}) {
            game = start("\"Enchantment Table Keep Inventory\" = " + keep);
            assertEquals(keep, new MixinsPlugin().shouldApplyMixin(target, mixin));
            assertEquals(keep, mcTweakConfig.enchantmentTableKeepInventory);
        }
        // With the option off, a different mixin name still applies.
        assertTrue(new MixinsPlugin().shouldApplyMixin(target, "com.zalretix.mctweakparadise.mixins.MixinOther"));
    }

    @Test
    void blankListEntriesAreSkipped() {
        // Empty and blank entries in each list are skipped: only the apple is given, and the
        // zombie rules still work.
        game = start("""
                "Starter Gear" = ["", "minecraft:apple", " "]
                "Entities Immune To Knockback" = ["", "zombie", " "]
                "Dimension Spawn Blacklist" = ["", "minecraft:zombie-minecraft:overworld", " "]""");
        assertEquals(List.of("1 apple"), items(game.player.m_150109_()));
        assertTrue(post(new LivingKnockBackEvent(mob(EntityType.f_20501_, Level.f_46428_), 0.4F, 1, 0)));
        assertFalse(post(new LivingKnockBackEvent(mob(EntityType.f_20558_, Level.f_46428_), 0.4F, 1, 0)));
        assertFalse(join(mob(EntityType.f_20501_, Level.f_46428_)));
        assertTrue(join(mob(EntityType.f_20558_, Level.f_46428_)));
    }

    private static Launcher start(String general, String... files) {
        // all holds the TOML file name, its text, then the extra pairs. For a general text of x =
        // 1, the TOML text is [General], a newline, a tab, x = 1 and a final newline.
        String[] all = new String[files.length + 2];
        all[0] = TOML;
        all[1] = "[General]\n" + general.lines().map(line -> "\t" + line + "\n").collect(Collectors.joining());
        System.arraycopy(files, 0, all, 2, files.length);
        return Game.start(all);
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> T mob(EntityType<?> type, ResourceKey<Level> dimension) {
        return (T) type.m_20615_(game.server.m_129880_(dimension));
    }

    private static boolean join(Entity entity) {
        // Adds the entity to its own level; false means the level refused it, as the spawn
        // blacklist does.
        return entity.m_9236_().m_7967_(entity);
    }

    private static <T extends Entity> T joined(T entity) {
        assertTrue(join(entity));
        return entity;
    }

    private static boolean immune(Entity mob) {
        CompoundTag tag = new CompoundTag();
        mob.m_20240_(tag);
        // Reads the zombification immunity flag from the data the mob writes when saved.
        return tag.m_128471_("IsImmuneToZombification");
    }

    private static boolean post(Event event) {
        // True when a handler cancelled the event.
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static List<String> items(List<ItemStack> stacks) {
        // Skips empty stacks and turns the rest into count and id strings, such as 5 apple.
        return stacks.stream().filter(s -> !s.m_41619_()).map(ItemStack::toString).collect(Collectors.toList());
    }

    /**
     * Covers only the main inventory list, not the armor or offhand slots.
     */
    private static List<String> items(Inventory inventory) {
        return items(inventory.f_35974_);
    }
}
