/*
 * Runs actions added by /mctweak addEffect against one player and drives the game by hand. tick
 * posts Forge's start and end player tick events around player.tick, eat feeds food and then posts
 * the finish event, and clickBed posts a bed click on the client and then on the server. Each test
 * calls start first, which begins with an empty actions file and fills the game and player fields
 * the other instance helpers rely on. Assertions then read the effects, chat messages, inventory,
 * explosions, health, food and chunk values the actions leave behind.
 */
package com.zalretix.mctweakparadise.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mctweakparadise.Game;
import com.zalretix.mctweakparadise.helper.InventoryHelper;
import com.zalretix.mctweakparadise.mcTweakParadise;
import com.zalretix.mctweakparadise.message.MessageSetPlayerCanSleep;
import java.util.List;
import java.util.Optional;
import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class PlayerActionsTest {
    /**
     * Set by start and null before it, so every test must call start before any helper that reads
     * the player.
     */
    private Launcher game;
    private ServerPlayer player;

    @Test
    void itemInInventoryAppliesItsEffectEachTick() {
        // Nothing applies while the diamond is missing; once it is carried, the next tick applies
        // the effect and sends the quoted message.
        start("mctweak addEffect minecraft:speed 0 apply_to_item minecraft:diamond InInventory 100 true \"Shiny\"");
        tick(1);
        assertFalse(player.hasEffect(MobEffects.f_19596_));
        give("diamond");
        tick(1);
        assertTrue(player.hasEffect(MobEffects.f_19596_));
        assertEquals("Shiny", lastMessage());
    }

    @Test
    void anyItemOfADictionaryInInventoryAppliesItsEffect() {
        // FOOD names a dictionary rather than an item, so bread, never named in the command, sets
        // off the effect.
        start("mctweak addEffect minecraft:haste 0 apply_to_item_dict FOOD InInventory 100 false \"Snack\"");
        give("bread");
        tick(1);
        assertTrue(player.hasEffect(MobEffects.f_19598_));
        assertEquals("Snack", lastMessage());
    }

    @Test
    void explodingItemsAreRemovedFromTheInventory() {
        // Two explode actions, one for an item and one for the FOOD dictionary; the diamond
        // matches neither.
        start("mctweak addEffect mctweak:explode apply_to_item minecraft:tnt InInventory 2 100 false \"Boom\"",
                "mctweak addEffect mctweak:explode apply_to_item_dict FOOD InInventory 2 100 false \"Crunch\"");
        give("tnt");
        give("apple");
        give("diamond");
        tick(1);
        // One explosion per matching stack, and only the diamond is left in the inventory,
        // backpacks included.
        assertEquals(2, player.m_9236_().explosions.size());
        assertEquals(List.of(item("diamond")), InventoryHelper.getPlayerFullInventoryWithBackPacks(player).stream().map(ItemStack::m_41720_).toList());
        assertTrue(messages().containsAll(List.of("Boom", "Crunch")));
    }

    @Test
    void explodingItemWithATagRemovesTheStackThatMatched() {
        // The item pattern carries a tag, so the plain paper does not match and only the tagged
        // stack counts.
        start("mctweak addEffect mctweak:explode apply_to_item minecraft:paper{Note:\"bomb\"} InInventory 2 100 false");
        give("paper");
        ItemStack bomb = new ItemStack(item("paper"));
        bomb.m_41784_().m_128359_("Note", "bomb");
        player.m_150109_().m_36054_(bomb);
        // Two ticks still give only one explosion because the matched stack is gone after the
        // first.
        tick(2);
        assertEquals(1, player.m_9236_().explosions.size());
        List<ItemStack> left = InventoryHelper.getPlayerFullInventoryWithBackPacks(player);
        assertEquals(1, left.size());
        // The stack left is the plain paper, which has no tag.
        assertNull(left.get(0).m_41783_());
    }

    @Test
    void aTagPatternEndingInItsWildcardMatchesTheCarriedItem() {
        // bo* ends in the wildcard, so it matches the tag value bomb.
        start("mctweak addEffect minecraft:speed 0 apply_to_item minecraft:paper{Note:\"bo*\"} InInventory 100 false");
        ItemStack bomb = new ItemStack(item("paper"));
        bomb.m_41784_().m_128359_("Note", "bomb");
        player.m_150109_().m_36054_(bomb);
        tick(1);
        assertTrue(player.hasEffect(MobEffects.f_19596_));
    }

    @Test
    void lowHealthRunsResultsEachTickAndSpawnsOncePerDelay() {
        // With the default maximum of 20, health 10 is 50% and health 8 is 40%: speed fires at 10
        // and the spawn only at 8, so each threshold includes its bound.
        start("mctweak addEffect minecraft:speed 0 apply_to_player OnLowHealth 50 100 \"Hurt\"",
                "mctweak addEffect mctweak:spawn minecraft:zombie apply_to_player OnLowHealth 40 1 1 1 100");
        tick(1);
        assertFalse(player.hasEffect(MobEffects.f_19596_));
        player.m_21153_(10);
        tick(1);
        assertTrue(player.hasEffect(MobEffects.f_19596_));
        assertEquals("Hurt", lastMessage());
        assertEquals(0, zombies());
        player.m_21153_(8);
        tick(40);
        // Forty ticks at 40% spawn two zombies, so the spawn is spaced out rather than run on
        // every tick.
        assertEquals(2, zombies());
    }

    @Test
    void lowHealthSlowsHealing() {
        // Above 50% healing is untouched; at or below it, healing is cut to 25%. Health 16 heals 2
        // to reach 18, while health 8 heals 4 but gains only 1 and stops at 9.
        start("mctweak addEffect mctweak:slow_health_regen apply_to_player OnLowHealth 50 25");
        player.m_21153_(16);
        player.heal(2);
        assertEquals(18, player.m_21223_());
        player.m_21153_(8);
        player.heal(4);
        assertEquals(9, player.m_21223_());
    }

    @Test
    void lowHealthSlowsFoodRegeneration() {
        // At full health an apple adds its whole 4 food, taking 10 to 14; at health 6, 30%, the
        // 50% setting keeps half, taking 14 to 16.
        start("mctweak addEffect mctweak:slow_food_regen apply_to_player OnLowHealth 50 50");
        player.m_36324_().m_38705_(10);
        tick(1);
        eat("apple");
        assertEquals(14, player.m_36324_().m_38702_());
        player.m_21153_(6);
        tick(1);
        eat("apple");
        assertEquals(16, player.m_36324_().m_38702_());
    }

    @Test
    void lowHungerRunsResults() {
        // Food 7 of 20 is 35% and does not fire; 6 is 30% and does, so the bound is included.
        start("mctweak addEffect minecraft:speed 0 apply_to_player OnLowHunger 30 100 \"Hungry\"");
        player.m_36324_().m_38705_(7);
        tick(1);
        assertFalse(player.hasEffect(MobEffects.f_19596_));
        player.m_36324_().m_38705_(6);
        tick(1);
        assertTrue(player.hasEffect(MobEffects.f_19596_));
        assertEquals("Hungry", lastMessage());
    }

    @Test
    void sleepingWaitsForTheConfirmScreenThenRaisesTheAreaDifficulty() {
        start();
        ServerLevel level = player.m_9236_();
        // Set to night so the bed can be slept in.
        level.setDayTime(18000);
        BlockPos bed = player.m_20183_();
        level.m_46597_(bed, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("red_bed")).m_49966_(), 3);
        ChunkPos chunk = new ChunkPos(bed);
        Minecraft minecraft = Minecraft.m_91087_();

        clickBed(bed); // without the action: the game's bed
        assertNull(minecraft.f_91080_);
        assertEquals(Optional.empty(), player.m_7720_(bed));
        tick(1);
        // Without the action no area difficulty is added.
        assertEquals(0, level.m_6325_(chunk.f_45578_, chunk.f_45579_).m_6319_());
        player.stopSleeping();

        // The action is added only at this point, so the clicks after it go through the confirm
        // screen.
        game.command("mctweak addEffect mctweak:increase_area_difficulty apply_to_player");
        // the server takes only the answer to a bed click it saw, and for a bed
        mcTweakParadise.sendMSGToServer(new MessageSetPlayerCanSleep(true, bed));
        // The server has seen no bed click yet, so this early answer is ignored.
        assertFalse(player.m_5803_());
        clickBed(bed);
        // With the action in force the click is refused with OTHER_PROBLEM and a confirm screen
        // opens on the client.
        assertEquals(Optional.of(Player.BedSleepingProblem.OTHER_PROBLEM), player.m_7720_(bed));
        // An answer naming a block two away from the clicked bed is ignored too.
        mcTweakParadise.sendMSGToServer(new MessageSetPlayerCanSleep(true, bed.m_7918_(0, 0, 2)));
        assertFalse(player.m_5803_());
        ((ConfirmScreen) minecraft.f_91080_).press(true);
        assertNull(minecraft.f_91080_);
        assertTrue(player.m_5803_());
        tick(1);
        // After one tick the bed's chunk holds 2000, a chunk two away on each axis 1700, and one
        // three away 0, so the raise fades with distance and stops before three chunks.
        assertEquals(2000, level.m_6325_(chunk.f_45578_, chunk.f_45579_).m_6319_());
        assertEquals(1700, level.m_6325_(chunk.f_45578_ + 2, chunk.f_45579_ - 2).m_6319_());
        assertEquals(0, level.m_6325_(chunk.f_45578_ + 3, chunk.f_45579_).m_6319_());
    }

    private void start(String... commands) {
        game = Game.start("mctweakparadise_actions.json", "[]");
        player = game.player;
        for (String command : commands) {
            // Any addEffect command that replies with a line fails the test at once.
            assertEquals(List.of(), game.command(command));
        }
    }

    /** A server player tick: Forge posts the tick event before the game ticks the player and after it. */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** The right-click on the bed, posted on the client and then on the server. */
    private void clickBed(BlockPos bed) {
        for (Player clicker : List.of(Minecraft.m_91087_().f_91074_, player)) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(clicker, InteractionHand.MAIN_HAND, bed, null));
        }
    }

    /** The game eats the food, then posts Finish with a copy of the stack used. */
    private void eat(String id) {
        ItemStack stack = new ItemStack(item(id));
        FoodProperties food = item(id).getFoodProperties(stack, player);
        player.m_36324_().eat(food.m_38744_(), food.m_38745_());
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack.m_41777_(), 0, ItemStack.f_41583_));
    }

    private void give(String id) {
        player.m_150109_().m_36054_(new ItemStack(item(id)));
    }

    /**
     * A bare id such as apple resolves in the minecraft namespace.
     */
    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /**
     * Counts the zombies in the player's level, where the spawn action's zombies appear.
     */
    private long zombies() {
        return player.m_9236_().getEntities().stream().filter(Zombie.class::isInstance).count();
    }

    private List<String> messages() {
        return player.messages.stream().map(Component::getString).toList();
    }

    /**
     * Throws if the player has received no message yet.
     */
    private String lastMessage() {
        return messages().get(messages().size() - 1);
    }
}
