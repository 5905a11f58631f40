/*
 * Runs the mod's world actions end to end. Each test boots a game with Game.start and registers
 * actions with /mctweak lines or an actions file. It then posts Forge events to
 * MinecraftForge.EVENT_BUS, or changes the level directly, and checks the resulting entities,
 * blocks, explosions and server player messages. The game, player and level fields are set only by
 * startWith, so every test calls start or startWith before any helper.
 */
package com.zalretix.mctweakparadise.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mctweakparadise.Game;
import java.util.List;
import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.Test;

/** Actions added by /mctweak fire when the game posts its block, interaction and entity events. */
class WorldActionsTest {
    private Launcher game;
    private ServerPlayer player;
    private ServerLevel level;

    private void start(String... lines) {
        startWith(new String[0], lines);
    }

    /**
     * files is passed straight to Game.start; the difficulty test passes a file name followed by
     * its JSON. Each command line must return an empty list, and the line itself is the assertion
     * message, so a rejected command fails the test by name before any event is posted.
     */
    private void startWith(String[] files, String... lines) {
        game = Game.start(files);
        player = game.player;
        level = player.m_9236_();
        for (String line : lines) {
            assertEquals(List.of(), game.command(line), line);
        }
    }

    /**
     * Reads every message the server player has had since the game began, in order; nothing is
     * cleared, so later checks list earlier messages again.
     */
    private List<String> told() {
        return player.messages.stream().map(Component::getString).toList();
    }

    /**
     * Forge's post returns true when a listener cancelled the event, which is how the click tests
     * see a blocked placement.
     */
    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static BlockState block(String id) {
        return Registry.f_122824_.m_7745_(new ResourceLocation(id)).m_49966_();
    }

    private <T extends Entity> List<T> near(Class<T> type, BlockPos pos, double range) {
        return level.m_45976_(type, new AABB(pos).m_82363_(range, range, range));
    }

    /**
     * Puts the block into the level before posting, so its later state can be checked, such as the
     * diamond ore turning to air. Experience starts at 3 so a result that clears it shows as 0.
     */
    private BlockEvent.BreakEvent breakBlock(BlockPos pos, String id) {
        level.m_46597_(pos, block(id), 3);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, block(id), player);
        event.setExpToDrop(3);
        post(event);
        return event;
    }

    /**
     * Counts item entities rather than summing stack sizes, so two one-item drops give 2; only
     * entities at pos whose item name is exactly emerald count.
     */
    private long emeralds(BlockPos pos) {
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_20183_().equals(pos)
                && i.m_32055_().m_41720_().toString().equals("emerald")).count();
    }

    /**
     * Only the server player is moved into dimension's level; other players keep theirs, so
     * callers pass null for the client player. onBlock chooses a block click at the origin over a
     * plain item click.
     */
    private boolean click(Player who, String item, ResourceKey<Level> dimension, boolean onBlock) {
        if (who == player) {
            player.f_19853_ = game.server.m_129880_(dimension);
        }
        who.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation(item))));
        return post(onBlock ? new PlayerInteractEvent.RightClickBlock(who, InteractionHand.MAIN_HAND, new BlockPos(0, 0, 0), null)
                : new PlayerInteractEvent.RightClickItem(who, InteractionHand.MAIN_HAND));
    }

    /**
     * Centres the zombie on the block in x and z before adding it to the level; the spawn test
     * relies on this add to apply its OnEntitySpawn rule.
     */
    private Zombie zombie(BlockPos pos) {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void breakingABlockRunsItsResults() {
        start("/mctweak addEffect minecraft:speed 1 apply_to_block minecraft:stone OnBreakBlock 10 100 \"Fast!\"",
                "/mctweak addEffect mctweak:drop_items minecraft:emerald apply_to_block minecraft:stone OnBreakBlock 2 2 100",
                "/mctweak addEffect mctweak:spawn minecraft:zombie apply_to_block minecraft:stone OnBreakBlock 1 1 100",
                "/mctweak addEffect mctweak:burn apply_to_block_dict ORES OnBreakBlock 5 100 \"Hot!\"",
                "/mctweak addEffect mctweak:explode apply_to_block minecraft:diamond_ore OnBreakBlock 4 100 \"Boom\"");
        BlockPos stone = new BlockPos(4, 0, 4);
        breakBlock(stone, "stone");
        // The 10 from the command comes back as 200 ticks, 20 per unit, while the 1 stays the
        // amplifier.
        assertEquals(200, player.getEffect(MobEffects.f_19596_).getDuration());
        assertEquals(1, player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(2, emeralds(stone));
        // each dropped item has its own stack: picking one up leaves the other
        List<ItemEntity> gems = near(ItemEntity.class, stone, 1);
        gems.get(0).m_32055_().m_41764_(0);
        assertEquals(1, gems.get(1).m_32055_().m_41613_());
        assertEquals(1, near(Zombie.class, stone, 3).size());
        // Stone does not burn the player; the ORES rule fires only for the diamond ore below.
        assertFalse(player.isOnFire());

        BlockPos ore = new BlockPos(-6, 0, 2);
        // Both drops lie at the ore block's centre before it breaks: one is the ore, the other
        // stone.
        ItemEntity oreDrop = new ItemEntity(level, -5.5, 0.5, 2.5, new ItemStack(block("diamond_ore").m_60734_()));
        ItemEntity otherDrop = new ItemEntity(level, -5.5, 0.5, 2.5, new ItemStack(block("stone").m_60734_()));
        level.m_7967_(oreDrop);
        level.m_7967_(otherDrop);
        BlockEvent.BreakEvent event = breakBlock(ore, "diamond_ore");
        assertTrue(player.isOnFire());
        Explosion explosion = level.explosions.get(0);
        // The explosion sits at the block's corner, not its centre, with the command's 4 as
        // radius. 4.0f must stay a float literal, since List.equals finds a Double 4.0 unequal to
        // a Float.
        assertEquals(List.of(-6.0, 0.0, 2.0, 4.0f), List.of(explosion.x, explosion.y, explosion.z, explosion.radius));
        assertEquals(0, event.getExpToDrop());
        // the exploding block is gone before the game could drop it; items already lying there stay
        assertTrue(level.m_8055_(ore).m_60795_());
        assertFalse(oreDrop.isRemoved());
        assertFalse(otherDrop.isRemoved());
        // Messages come in firing order: the stone's speed rule, then the ore's burn and explode
        // rules. The drop and spawn lines carry no text.
        assertEquals(List.of("Fast!", "Hot!", "Boom"), told());
    }

    @Test
    void placingABlockRunsItsResultsAboveIt() {
        start("/mctweak addEffect mctweak:drop_items minecraft:emerald apply_to_block minecraft:oak_planks OnPlaceBlock 1 1 100 \"Placed\"");
        BlockPos pos = new BlockPos(3, 0, 3);
        // Taken before the planks are set, so the snapshot holds the earlier state of pos.
        BlockSnapshot snapshot = BlockSnapshot.create(level.m_46472_(), level, pos);
        level.m_46597_(pos, block("oak_planks"), 3);
        // stone is the block placed against; the oak_planks rule still fires, matched on the
        // planks now at pos.
        post(new BlockEvent.EntityPlaceEvent(snapshot, block("stone"), player));
        assertEquals(List.of(0L, 1L), List.of(emeralds(pos), emeralds(pos.m_7494_())));
        assertEquals(List.of("Placed"), told());
    }

    @Test
    void placingRulesCancelTheClickInTheWrongDimension() {
        start("/mctweak addEffect mctweak:allow_block_place_only_in minecraft:tnt minecraft:the_nether \"Nether only\"",
                "/mctweak addEffect mctweak:deny_block_place_in minecraft:oak_planks minecraft:overworld \"Not here\"",
                "/mctweak addEffect mctweak:allow_item_place_only_in minecraft:ender_pearl minecraft:the_end \"End only\"",
                "/mctweak addEffect mctweak:deny_item_place_in minecraft:bone minecraft:overworld \"No bones\"");
        // Each rule gets one click it cancels and one it lets through, each in a different
        // dimension key.
        assertEquals(List.of(true, false, true, false), List.of(click(player, "tnt", Level.f_46428_, true),
                click(player, "tnt", Level.f_46429_, true), click(player, "oak_planks", Level.f_46428_, true), click(player, "oak_planks", Level.f_46429_, true)));
        assertEquals(List.of(true, false, true, false), List.of(click(player, "ender_pearl", Level.f_46428_, false),
                click(player, "ender_pearl", Level.f_46430_, false), click(player, "bone", Level.f_46428_, false), click(player, "bone", Level.f_46430_, false)));
        // No rule names stone, so its click is not cancelled.
        assertFalse(click(player, "stone", Level.f_46428_, true));
        // the deny rules tell their message on the client only
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        // The client player's level is left as it is, hence null; both clicks are still cancelled.
        assertEquals(List.of(true, true), List.of(click(local, "oak_planks", null, true), click(local, "bone", null, false)));
        // Nether only and End only come from the server clicks above, but Not here and No bones
        // come only from these client clicks, so the server's cancelled deny clicks sent nothing.
        assertEquals(List.of("Nether only", "End only", "Not here", "No bones"), told());
        // an allow rule tells from the client's and the server's click: the player's two copies are told once
        assertEquals(List.of(true, true), List.of(click(local, "tnt", null, true), click(player, "tnt", Level.f_46428_, true)));
        assertEquals(List.of("Nether only", "End only", "Not here", "No bones", "Nether only"), told());
    }

    @Test
    void aDeathRunsTheEntitysResultsAndTellsTheKiller() {
        start("/mctweak addEffect mctweak:drop_items minecraft:emerald apply_to_entity minecraft:zombie OnEntityDeath 1 1 100 \"Loot!\"");
        Zombie zombie = zombie(new BlockPos(5, 0, 0));
        // Building the damage source from player makes the server player the killer who receives
        // Loot!.
        post(new LivingDeathEvent(zombie, DamageSource.m_19344_(player)));
        assertEquals(1, emeralds(zombie.m_20183_()));
        assertEquals(List.of("Loot!"), told());
    }

    @Test
    void aSpawningMobFollowsTheAreaDifficulty() {
        startWith(new String[]{"mctweakparadise_actions.json", "[{\"name\":\"apply_to_entity\",\"target\":\"minecraft:zombie\","
                + "\"trigger\":\"OnEntitySpawn\",\"actionResults\":[{\"name\":\"followAreaDifficulty\"}]}]"});
        level.setDifficulty(Difficulty.NORMAL);
        level.m_46865_(new BlockPos(0, 0, 0)).m_6141_(240000L); // local difficulty 1.6: 0.1 above NORMAL's 1.5, values x2
        Zombie zombie = zombie(new BlockPos(2, 0, 2));
        // Rounding to three decimals absorbs float error, so a value such as 6.0000001 compares as
        // 6.0.
        assertEquals(List.of(40.0, 6.0, 4.0, 1.0), List.of(Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22284_, Attributes.f_22285_)
                .stream().map(a -> Math.round(zombie.m_21051_(a).m_22115_() * 1000) / 1000.0).toList());
        assertEquals(40.0F, zombie.m_21223_());
    }

    @Test
    void aDiscardedEntityRunsItsResultsAndTellsTheNearestPlayer() {
        start("/mctweak addEffect mctweak:drop_items minecraft:emerald apply_to_entity minecraft:zombie OnEntityDiscarded 1 1 100 \"Gone\"");
        Zombie killed = zombie(new BlockPos(-3, 0, 0));
        // A removal with reason KILLED runs no OnEntityDiscarded result; discard below does,
        // leaving an emerald at that zombie only.
        killed.m_142687_(Entity.RemovalReason.KILLED);
        Zombie discarded = zombie(new BlockPos(3, 0, 0));
        discarded.discard();
        assertEquals(List.of(0L, 1L), List.of(emeralds(killed.m_20183_()), emeralds(discarded.m_20183_())));
        assertEquals(List.of("Gone"), told());
    }

    @Test
    void leavesLosingANeighbourOrBrokenRunTheDecayResults() {
        start("/mctweak addEffect mctweak:explode apply_to_block minecraft:oak_leaves OnLeavesDecay 2 100");
        BlockPos leaves = new BlockPos(0, 5, 0);
        BlockPos log = new BlockPos(0, 4, 0);
        level.m_46597_(leaves, block("oak_leaves"), 3);
        level.m_46597_(new BlockPos(1, 4, 0), block("oak_leaves"), 3);
        level.m_46597_(log, block("oak_log"), 3);
        // Removing the log runs the decay rule before any break event, giving the explosion at y
        // 4, the layer of the log and the side leaves.
        level.m_7471_(log, false);
        breakBlock(leaves, "oak_leaves");
        // Breaking the upper leaves adds the explosion at y 5; explosions are appended in order,
        // so the log's comes first.
        assertEquals(List.of(4.0, 5.0), level.explosions.stream().map(e -> e.y).toList());
    }

    @Test
    void aSpawnedMobIsSparedSuffocationForSixtyTicks() {
        start("/mctweak addEffect mctweak:spawn minecraft:zombie apply_to_block minecraft:stone OnBreakBlock 1 1 100");
        breakBlock(new BlockPos(4, 0, 4), "stone");
        Zombie zombie = near(Zombie.class, new BlockPos(4, 0, 4), 3).get(0);
        // With f_19797_ at 60 the zombie is still inside its protected window.
        zombie.f_19797_ = 60;
        zombie.m_6469_(DamageSource.f_19310_, 4);
        assertEquals(20.0F, zombie.m_21223_());
        zombie.m_6469_(DamageSource.f_19318_, 4);
        // f_19318_ damage still lands: 20 minus 4.
        assertEquals(16.0F, zombie.m_21223_());
        zombie.f_19797_ = 61;
        post(new LivingEvent.LivingTickEvent(zombie));
        // A tick event with f_19797_ at 61 drops the zombie from the map, ending the protection,
        // so f_19310_ damage now takes 16 to 12.
        assertFalse(EventHandler.invulnerableEntitiesMap.containsKey(zombie));
        zombie.m_6469_(DamageSource.f_19310_, 4);
        assertEquals(12.0F, zombie.m_21223_());
    }
}
