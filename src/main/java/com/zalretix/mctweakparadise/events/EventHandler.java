package com.zalretix.mctweakparadise.events;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.ai.CustomGoalApplierHandler;
import com.zalretix.mctweakparadise.ai.CustomGoalsApplier;
import com.zalretix.mctweakparadise.capabilities.PlayerFirstJoinLevelCapability;
import com.zalretix.mctweakparadise.capabilities.PlayerFirstJoinLevelCapabilityProvider;
import com.zalretix.mctweakparadise.config.mcTweakConfig;
import com.zalretix.mctweakparadise.core.actionresult.AllowBlockPlaceActionResult;
import com.zalretix.mctweakparadise.core.actionresult.AllowItemPlaceActionResult;
import com.zalretix.mctweakparadise.core.actionresult.DenyBlockPlaceActionResult;
import com.zalretix.mctweakparadise.core.actionresult.DenyItemPlaceActionResult;
import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.actionresult.IncreaseAreaDifficultyActionResult;
import com.zalretix.mctweakparadise.core.actionresult.SlowFoodRegenActionResult;
import com.zalretix.mctweakparadise.core.actionresult.SlowHealthRegenActionResult;
import com.zalretix.mctweakparadise.core.actionresult.SpawnActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.IAction;
import com.zalretix.mctweakparadise.core.actions.PlayerAction;
import com.zalretix.mctweakparadise.core.attributes.AttributesHandler;
import com.zalretix.mctweakparadise.core.spawning.DimensionSpawnBlacklistManager;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.enchantments.CustomEnchantment;
import com.zalretix.mctweakparadise.enchantments.CustomEnchantmentEffect;
import com.zalretix.mctweakparadise.helper.EnchantmentHelper;
import com.zalretix.mctweakparadise.helper.EntityHelper;
import com.zalretix.mctweakparadise.helper.InventoryHelper;
import com.zalretix.mctweakparadise.helper.ItemHelper;
import com.zalretix.mctweakparadise.mcTweakParadise;
import com.zalretix.mctweakparadise.world.EnchantingMenuWorldData;
import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Holds only static state and static helpers; the nested ForgeEvents and ModBusEvents classes
 * carry the event subscriptions and read and write the maps declared here.
 */
public class EventHandler {
    /**
     * Upper bound compared against the entity's f_19797_ in onLivingDamageEvent and
     * onLivingTickEvent; half of it, 30 by integer division, is where the damage handler starts
     * moving the entity down.
     */
    public static final Integer INVULNERABILITY_TIME = 60;
    /**
     * Maps an entity to the damage source it should ignore; onLivingDamageEvent matches incoming
     * sources by their f_19326_ value, not by object identity, and an entry lasts until the damage
     * or tick handler removes it.
     */
    public static final Map<LivingEntity, DamageSource> invulnerableEntitiesMap = new HashMap<LivingEntity, DamageSource>();
    /**
     * Written with 0 together with invulnerableEntitiesMap and removed together with it, so both
     * maps hold the same keys.
     */
    public static final Map<LivingEntity, Integer> invulnerableEntitiesTimerMap = new HashMap<LivingEntity, Integer>();
    /**
     * Per-player answer to the sleep confirmation: false is stored when the server sees the bed
     * click, replaced through setPlayerCanSleep, and removed in onPlayerTick once the player is
     * sleeping.
     */
    private static final Map<Player, Boolean> playerCanSleep = new HashMap<>();
    /**
     * Must be assigned before the chat and game rule helpers can do anything; while it is null
     * they return early or return their fallback.
     */
    public static MinecraftServer MINECRAFT_SERVER = null;
    /**
     * The three lastMessage fields form one record of the last Component sent through
     * sayToPlayer(Component, Player), shared across all players, used to suppress quick repeats.
     */
    private static String lastMessage = "";
    private static int lastMessageTimer = 0;
    private static String lastMessagePlayer = "";
    /**
     * Entries are removed in onBreakBlockEvent when a player breaks the enchantment table at the
     * stored position.
     */
    private static Map<Player, BlockPos> playerLastEnchTableBlockPos = new HashMap<>();

    // only a player whose click on a bed the server saw is waiting for this answer
    public static boolean setPlayerCanSleep(Player player, boolean canSleep) {
        // Map.replace writes only when the key already exists and returns the previous value;
        // since stored values are non-null Booleans, true means the player had a pending entry
        // that is now updated, and false means nothing was stored.
        return playerCanSleep.replace(player, canSleep) != null;
    }

    /**
     * Sends plain text to every non-null ServerPlayer in the list the server returns; an empty
     * string or a missing server sends nothing.
     */
    public static void sayToAll(String message) {
        if (MINECRAFT_SERVER != null && !message.isEmpty()) {
            for (ServerPlayer player : EventHandler.MINECRAFT_SERVER.m_6846_().m_11314_()) {
                if (player != null) {
                    player.m_5661_(Component.m_237113_(message), false);
                }
            }
        }
    }

    /**
     * Component version of sayToAll; here a null message is skipped instead of an empty one.
     */
    public static void sayToAll(Component message) {
        if (MINECRAFT_SERVER != null && message != null) {
            for (ServerPlayer player : EventHandler.MINECRAFT_SERVER.m_6846_().m_11314_()) {
                if (player != null) {
                    player.m_5661_(message, false);
                }
            }
        }
    }

    /**
     * Looks the player up by name through the server; an unknown name gives null and nothing is
     * sent.
     */
    public static void sayToPlayer(String message, String playerName) {
        if (MINECRAFT_SERVER != null) {
            ServerPlayer player = EventHandler.MINECRAFT_SERVER.m_6846_().m_11255_(playerName);
            if (player != null && !message.isEmpty()) {
                player.m_5661_(Component.m_237113_(message), false);
            }
        }
    }

    /**
     * Works without MINECRAFT_SERVER because the player is passed directly; unlike the Component
     * overload, repeats are not suppressed.
     */
    public static void sayToPlayer(String message, Player player) {
        if (player != null && !message.isEmpty()) {
            player.m_5661_(Component.m_237113_(message), false);
        }
    }

    public static void sayToPlayer(Component message, String playerName) {
        if (MINECRAFT_SERVER != null) {
            ServerPlayer player = EventHandler.MINECRAFT_SERVER.m_6846_().m_11255_(playerName);
            if (player != null && message != null) {
                player.m_5661_(message, false);
            }
        }
    }

    /**
     * The only overload with repeat suppression; a null player or message sends nothing and leaves
     * the record unchanged.
     */
    public static void sayToPlayer(Component message, Player player) {
        if (player != null && message != null) {
            // Sends unless all three match: the same text, the same player name, and no more than
            // 20 of the player's f_19797_ steps since the last send. Example: a message sent at
            // 100 is dropped again at 115 and at 120 but goes out at 121, while a different text
            // or player goes out at once. Because the record is shared, alternating two messages
            // or two players lets every one through.
            if (!message.getString().equals(lastMessage) || !player.m_7755_().getString().equals(lastMessagePlayer) || player.f_19797_ - lastMessageTimer > 20) {
                player.m_5661_(message, false);
                //do not repeat the same message to the same player within a second
                lastMessage = message.getString();
                // The stored time is the receiving player's own f_19797_, so it is only compared
                // for the same player, which the name check ensures.
                lastMessageTimer = player.f_19797_;
                lastMessagePlayer = player.m_7755_().getString();
            }
        }
    }

    /**
     * Same lookup by name as sayToPlayer, but passes true as the second argument and does not skip
     * empty text.
     */
    public static void sayToPlayerCenterScreen(String message, String playerName) {
        if (MINECRAFT_SERVER != null) {
            ServerPlayer player = EventHandler.MINECRAFT_SERVER.m_6846_().m_11255_(playerName);
            if (player != null) {
                player.m_5661_(Component.m_237113_(message), true);
            }
        }
    }

    /**
     * Reads the rule from the server's m_129900_() rules; defaultValue is used only when no server
     * is set.
     */
    public static int getRuleAsInteger(GameRules.Key<GameRules.IntegerValue> key, int defaultValue) {
        if (MINECRAFT_SERVER != null) {
            return MINECRAFT_SERVER.m_129900_().m_46215_(key);
        }
        return defaultValue;
    }

    /**
     * With no server the answer is false, whatever the rule's own default.
     */
    public static boolean getRuleAsBoolean(GameRules.Key<GameRules.BooleanValue> key) {
        if (MINECRAFT_SERVER != null) {
            return MINECRAFT_SERVER.m_129900_().m_46207_(key);
        }
        return false;
    }

    /**
     * True when any PlayerAction under ON_PLAYER_SLEEP carries an
     * IncreaseAreaDifficultyActionResult; the player is only null-checked, so the answer is the
     * same for every player.
     */
    private static boolean shouldAreaDifficultyIncreaseOnPlayerSleep(Player player) {
        if (player != null) {
            List<IAction> playerActions = ActionsHandler.getActions(Trigger.ON_PLAYER_SLEEP);
            for (IAction playerAction : playerActions) {
                if (playerAction instanceof PlayerAction) {
                    PlayerAction action = (PlayerAction) playerAction;
                    for (IActionResult r : action.getActionResults()) {
                        if (r instanceof IncreaseAreaDifficultyActionResult) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the multiplier of the first IncreaseAreaDifficultyActionResult in the same scan
     * order as shouldAreaDifficultyIncreaseOnPlayerSleep, so later matching results are ignored.
     */
    private static int getAreaDifficultyMultiplierOnPlayerSleep(Player player) {
        if (player != null) {
            List<IAction> playerActions = ActionsHandler.getActions(Trigger.ON_PLAYER_SLEEP);
            for (IAction playerAction : playerActions) {
                if (playerAction instanceof PlayerAction) {
                    PlayerAction action = (PlayerAction) playerAction;
                    for (IActionResult r : action.getActionResults()) {
                        if (r instanceof IncreaseAreaDifficultyActionResult) {
                            return ((IncreaseAreaDifficultyActionResult) r).getDifficultyMultiplier();
                        }
                    }
                }
            }
        }
        // -1 marks no match; onPlayerTick clamps it with Math.max(..., 0), so it gives a zero
        // increase.
        return -1;
    }

    /**
     * Starts protection from this source; a second call for the same entity replaces the stored
     * source, so only one source per entity is ignored at a time. The window is measured against
     * the entity's own f_19797_, not from the moment of this call.
     */
    public static void setEntityInvulnerableTo(LivingEntity entity, DamageSource source) {
        invulnerableEntitiesMap.put(entity, source);
        invulnerableEntitiesTimerMap.put(entity, 0);
    }

    /**
     * Subscribers on the Forge bus; each handler is static and registered through the annotation
     * with the mod id.
     */
    @Mod.EventBusSubscriber(modid = "mctweakparadise", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        /**
         * Runs ON_LEAVES_DECAY actions when a block update next to leaves happens on the server
         * and the updated block's state passes m_60795_().
         */
        @SubscribeEvent
        public static void onLeavesDecayEvent(BlockEvent.NeighborNotifyEvent event) {
            // m_5776_() true is treated as client side elsewhere in this class, so the actions run
            // only on the server.
            if (event.getLevel().m_5776_())
                return;
            BlockState state = event.getState();
            BlockPos pos = event.getPos();
            if (state.m_60795_()) {
                for (Direction dir : event.getNotifiedSides()) {
                    BlockPos neighborPos = pos.m_121945_(dir);
                    // Only neighbors whose surroundings within one block are loaded get inspected.
                    if (event.getLevel().isAreaLoaded(neighborPos, 1)) {
                        BlockState neighborState = event.getLevel().m_8055_(neighborPos);
                        if (neighborState.m_60734_() instanceof LeavesBlock) {
                            //Do something with leaf decay
                            List<IAction> actions = ActionsHandler.getActions(Trigger.ON_LEAVES_DECAY);
                            for (IAction action : actions) {
                                for (IActionResult r : action.getActionResults()) {
                                    // The event returns a level accessor; the cast requires it to
                                    // be a Level, which executeAction takes. Actions run at pos,
                                    // the updated block, not at the leaves' position.
                                    Level level = (Level) event.getLevel();
                                    //no entity is involved in leaf decay
                                    r.executeAction(level, pos, null);
                                }
                            }
                            // Stops after the first leaves neighbor, so one update runs the
                            // actions once even when several sides touch leaves.
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Swaps the whale's new target from a player with non-null m_20202_() for a freshly
         * spawned cod, so the whale goes after the fish instead.
         */
        @SubscribeEvent
        public static void onLivingChangeTargetEvent(LivingChangeTargetEvent event) {
            //Fix Cachalot Whales targeting players in boats.
            //Actual fix for the broken boats are done in onLivingAttackEvent
            if (event.getNewTarget() == null) {
                return;
            }
            if (event.getEntity() == null) {
                return;
            }
            // Matches on class name text: Class.toString() yields the fully qualified name behind
            // a prefix, and the lowercase contains check catches any class whose name includes
            // entitycachalotwhale. The pattern binding also requires a ServerLevel, so the cod is
            // only created on the server.
            if ((event.getEntity().getClass().toString().toLowerCase().contains("entitycachalotwhale")
                    || event.getEntity().getClass().toString().equalsIgnoreCase("EntityCachalotWhale")
                    || event.getEntity().getClass().toString().equalsIgnoreCase("com.github.alexthe666.alexsmobs.entity.EntityCachalotWhale"))
                    && mcTweakConfig.fixWhalesBreakingBoats
                    && event.getNewTarget() instanceof Player player
                    && player.m_20202_() != null
                    && event.getEntity().m_9236_() instanceof ServerLevel level) {
                //instead of player we replace the target with a cod
                LogHelper.debug("Cachalot Whale is attacking a player in a boat, ");
                LogHelper.debug("Replacing target with Cod");
                // The cod is placed at the whale's own position with zero velocity and full
                // health, so it is in reach at once.
                Cod cod = new Cod(EntityType.f_20556_, level);
                cod.m_6034_(event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_());
                cod.m_20256_(Vec3.f_82478_);
                cod.m_21153_(cod.m_21233_());
                // In debug runs the cod also gets m_146915_(true).
                if (mcTweakParadise.debug) {
                    cod.m_146915_(true);
                }
                // Finalizes the spawn as MOB_SUMMONED with the difficulty at the whale's position,
                // then adds the cod to the level before retargeting, so the new target is a live
                // entity.
                cod.m_6518_(level, level.m_6436_(event.getEntity().m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                level.m_7967_(cod);
                event.setNewTarget(cod);
            }
        }

        /**
         * Clears enchanting state for a broken enchantment table, then runs ON_BREAK_BLOCK actions
         * keyed by the broken block, then, for leaves, runs ON_LEAVES_DECAY actions with the
         * player as entity.
         */
        @SubscribeEvent
        public static void onBreakBlockEvent(BlockEvent.BreakEvent event) {
            //clean up memory from maps
            if (event.getPlayer().f_19853_.m_8055_(event.getPos()).m_60734_() instanceof EnchantmentTableBlock) {
                if (EventHandler.playerLastEnchTableBlockPos != null) {
                    // remove(key, value) drops the entry only if it points at this exact position,
                    // so breaking another table leaves the player's stored one in place.
                    EventHandler.playerLastEnchTableBlockPos.remove(event.getPlayer(), event.getPos());
                }
                // The world data is cleared by position, whichever player used the table.
                EnchantingMenuWorldData.get(event.getPlayer().m_9236_()).removeEnchantingMenuData(event.getPos());
                LogHelper.debug("player broke enchantment table at " + event.getPos());
            }
            List<IAction> actions = ActionsHandler.getActions(Trigger.ON_BREAK_BLOCK, event.getState().m_60734_());
            for (IAction action : actions) {
                for (IActionResult r : action.getActionResults()) {
                    // Each result runs at the broken block's position with the breaking player as
                    // its entity.
                    int result = r.executeAction(event.getPlayer().f_19853_, event.getPos(), event.getPlayer());
                    // Both 0 and 666 send the result's message; only 666 also zeroes the xp and
                    // removes the block.
                    if (result == 0 || result == 666) {
                        if (r.getMessage() != null) {
                            EventHandler.sayToPlayer(r.getMessage(), event.getPlayer());
                        }
                        if (result == 666) {
                            //no xp, and no drops: the block is removed before the game could drop its items
                            event.setExpToDrop(0);
                            event.getPlayer().f_19853_.m_7471_(event.getPos(), false);
                        }
                    }
                }
            }
            //check for leaves decay
            if (event.getState().m_60734_() instanceof LeavesBlock) {
                // Leaves broken by a player fire the decay trigger too, but unlike
                // onLeavesDecayEvent the player is passed; only 0 is acted on, so a 666 result has
                // no extra effect here.
                List<IAction> leavesDecayActions = ActionsHandler.getActions(Trigger.ON_LEAVES_DECAY);
                for (IAction action : leavesDecayActions) {
                    for (IActionResult r : action.getActionResults()) {
                        int result = r.executeAction(event.getPlayer().f_19853_, event.getPos(), event.getPlayer());
                        if (result == 0) {
                            if (r.getMessage() != null) {
                                EventHandler.sayToPlayer(r.getMessage(), event.getPlayer());
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs ON_PLACE_BLOCK actions keyed by the placed block's type; dimension allow and deny
         * results are skipped because onPlayerInteractWithBlockEvent handles them.
         */
        @SubscribeEvent
        public static void onPlaceBlockEvent(BlockEvent.EntityPlaceEvent event) {
            List<IAction> actions = ActionsHandler.getActions(Trigger.ON_PLACE_BLOCK, event.getState().m_60734_());
            for (IAction action : actions) {
                for (IActionResult r : action.getActionResults()) {
                    if ((r instanceof AllowBlockPlaceActionResult) || (r instanceof DenyBlockPlaceActionResult)) {
                        continue;
                    }
                    // A placement with no entity runs none of the actions.
                    if (event.getEntity() != null) {
                        // Results run at the position m_7494_() gives for the placed position, not
                        // at the placed block itself.
                        int result = r.executeAction(event.getEntity().f_19853_, event.getPos().m_7494_(), event.getEntity());
                        if (result == 0) {
                            if (r.getMessage() != null) {
                                // Only players receive the message; other placing entities still
                                // trigger the actions.
                                if (event.getEntity() instanceof Player) {
                                    EventHandler.sayToPlayer(r.getMessage(), (Player) event.getEntity());
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Looks up ON_PLACE_BLOCK actions by the held item rather than by a block, and cancels the
         * click according to each result's dimension rule.
         */
        @SubscribeEvent  //Make sure that certain items can only be place in certain areas
        public static void onPlayerInteractWithBlockEvent(PlayerInteractEvent.RightClickBlock event) {
            List<IAction> actions = ActionsHandler.getActions(Trigger.ON_PLACE_BLOCK, event.getItemStack().m_41720_());
            for (IAction action : actions) {
                for (IActionResult r : action.getActionResults()) {
                    // Allow result: any dimension other than the named one cancels. Results are
                    // checked one by one and a cancel is never reverted, so a single failing Allow
                    // result is enough to block the click.
                    if ((r instanceof AllowBlockPlaceActionResult)) {
                        AllowBlockPlaceActionResult result = (AllowBlockPlaceActionResult) r;
                        if (!result.getDimension().equals(event.getEntity().f_19853_.m_46472_().m_135782_())) {
                            event.setCanceled(true);
                            if (r.getMessage() != null) {
                                if (event.getEntity() instanceof Player) {
                                    EventHandler.sayToPlayer(result.getMessage(), event.getEntity());
                                }
                            }
                        }
                    }
                    // Deny result: the named dimension cancels; every other dimension is left as
                    // it is.
                    if (r instanceof DenyBlockPlaceActionResult) {
                        DenyBlockPlaceActionResult result = (DenyBlockPlaceActionResult) r;
                        if (result.getDimension().equals(event.getEntity().f_19853_.m_46472_().m_135782_())) {
                            event.setCanceled(true);
                            if (r.getMessage() != null) {
                                // Deny messages are sent only when f_46443_ is true, while the
                                // Allow branch sends without that check.
                                if (event.getEntity() instanceof Player && event.getEntity().f_19853_.f_46443_) {
                                    EventHandler.sayToPlayer(result.getMessage(), event.getEntity());
                                }
                            }
                        }
                    }
                }
            }


            // --------- Debugging ----------
            if (event.getItemStack().m_41720_( ).equals(Items.f_42398_ ) && mcTweakParadise.debug ) {
                // With the debug flag on and Items.f_42398_ held, the server logs the clicked
                // position, block and block entity, and tells the player the loot table of a
                // randomizable container.
                if ( !event.getLevel( ).f_46443_ ) {
                    LogHelper.debug("Player " + event.getEntity( ).m_7755_( ).getString( ) + " right clicked at " + event.getPos( ));
                    LogHelper.debug("Player " + event.getEntity( ).m_7755_( ).getString( ) + " right clicked on a " + event.getLevel( ).m_8055_(event.getPos( )).m_60734_( ));
                    if ( event.getLevel( ).m_7702_(event.getPos( )) != null )
                        LogHelper.debug("Player " + event.getEntity( ).m_7755_( ).getString( ) + " right clicked on a " + event.getLevel( ).m_7702_(event.getPos( )));

                    if ( event.getLevel( ).m_7702_(event.getPos( )) instanceof RandomizableContainerBlockEntity ) {
                        RandomizableContainerBlockEntity chestBlock = (RandomizableContainerBlockEntity) event.getLevel( ).m_7702_(event.getPos( ));

                        //Using Reflection to get the Loot Table of the Chest
                        Class < ? > clazz = RandomizableContainerBlockEntity.class;
                        try {
                            // The field is read by reflection with setAccessible; the name
                            // lootTable is tried first.
                            Field field = clazz.getDeclaredField("lootTable");
                            field.setAccessible(true);
                            ResourceLocation lootTable = (ResourceLocation) field.get(chestBlock);
                            if ( lootTable != null )
                                event.getEntity( ).m_213846_(Component.m_237113_("Loot Table: " + lootTable));
                            else
                                event.getEntity( ).m_213846_(Component.m_237113_("No Loot Table"));
                        } catch ( Exception e ) {
                            try {
                                // If lootTable cannot be found or read, the same value is tried
                                // under the field name f_59605_; only a failure there is logged.
                                Field field = clazz.getDeclaredField("f_59605_");
                                field.setAccessible(true);
                                ResourceLocation lootTable = (ResourceLocation) field.get(chestBlock);
                                if ( lootTable != null )
                                    event.getEntity( ).m_213846_(Component.m_237113_("Loot Table: " + lootTable));
                                else
                                    event.getEntity( ).m_213846_(Component.m_237113_("No Loot Table"));
                            } catch ( Exception ex ) {
                                LogHelper.error(ex);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Empty subscriber; left clicks on blocks are not changed here.
         */
        @SubscribeEvent
        public static void onPlayerInteractLeftClickEvent(PlayerInteractEvent.LeftClickBlock event) {

        }

        /**
         * Item-use version of the dimension check: looks up ON_PLACE_ITEM actions by the held item
         * and cancels the use with the same Allow and Deny rules as the block handler.
         */
        @SubscribeEvent  //Make sure that certain items can only be place in certain areas
        public static void onPlayerInteractWithItemEvent(PlayerInteractEvent.RightClickItem event) {
            List<IAction> actions = ActionsHandler.getActions(Trigger.ON_PLACE_ITEM, event.getItemStack().m_41720_());
            for (IAction action : actions) {
                for (IActionResult r : action.getActionResults()) {
                    if ((r instanceof AllowItemPlaceActionResult)) {
                        AllowItemPlaceActionResult result = (AllowItemPlaceActionResult) r;
                        if (!result.getDimension().equals(event.getEntity().f_19853_.m_46472_().m_135782_())) {
                            event.setCanceled(true);
                            if (r.getMessage() != null) {
                                if (event.getEntity() instanceof Player) {
                                    EventHandler.sayToPlayer(result.getMessage(), event.getEntity());
                                }
                            }
                        }
                    }
                    if (r instanceof DenyItemPlaceActionResult) {
                        DenyItemPlaceActionResult result = (DenyItemPlaceActionResult) r;
                        if (result.getDimension().equals(event.getEntity().f_19853_.m_46472_().m_135782_())) {
                            event.setCanceled(true);
                            if (r.getMessage() != null) {
                                // As in the block handler, Deny messages are sent only when
                                // f_46443_ is true.
                                if (event.getEntity() instanceof Player && event.getEntity().f_19853_.f_46443_) {
                                    EventHandler.sayToPlayer(result.getMessage(), event.getEntity());
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs ON_ENTITY_DEATH actions keyed by the dying entity, at its position, only where
         * f_46443_ is false.
         */
        @SubscribeEvent //if killing a certain entity cause a custom action to execute
        public static void onLivingDeathEvent(LivingDeathEvent event) {
            if (!event.getEntity().f_19853_.f_46443_) {
                List<IAction> actions = ActionsHandler.getActions(Trigger.ON_ENTITY_DEATH, event.getEntity());
                for (IAction action : actions) {
                    for (IActionResult r : action.getActionResults()) {
                        // The dead entity is passed to the result as its entity, not the killer.
                        int result = r.executeAction(event.getEntity().f_19853_, event.getEntity().m_20183_(), event.getEntity());
                        if (result == 0) {
                            if (r.getMessage() != null) {
                                // The message goes only to a killer that is a Player, read from
                                // the source's m_7639_(); deaths without one run the actions
                                // silently.
                                if (event.getSource().m_7639_() instanceof Player) {
                                    EventHandler.sayToPlayer(r.getMessage(), (Player) event.getSource().m_7639_());
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Handles each entity joining a level: custom attributes, custom goals, spawn actions,
         * birth tags for the piglin family, zombification immunity and the dimension spawn
         * blacklist.
         */
        @SubscribeEvent
        public static void onEntityJoinLevelEvent(EntityJoinLevelEvent event) {
            // Attributes are applied before the side check, so they run on both client and server.
            if (event.getEntity() instanceof LivingEntity livingEntity) {
                AttributesHandler.applyCustomAttributes(livingEntity);
            }
            boolean isServerSide = !event.getLevel().m_5776_();
            if (isServerSide) {
                //apply custom goals
                for (CustomGoalsApplier cga : CustomGoalApplierHandler.getCustomGoalsAppliersByEntityType(event.getEntity().m_6095_())) {
                    // Appliers come from the entity type; invalid ones are skipped, and goals only
                    // reach Mob instances.
                    if (cga.isValid()) {
                        if (event.getEntity() instanceof Mob) {
                            cga.applyGoals((Mob) event.getEntity());
                        }
                    }
                }
                //entity spawn action
                if (!event.loadedFromDisk()) {
                    // Spawn actions fire only for living entities not loaded from disk, so
                    // reloading a chunk does not repeat them.
                    if (event.getEntity() instanceof LivingEntity) {
                        List<IAction> actions = ActionsHandler.getActions(Trigger.ON_ENTITY_SPAWN, event.getEntity());
                        for (IAction action : actions) {
                            // f_19797_ <= 0 further limits the actions to entities that have not
                            // yet advanced; the test sits inside the action loop but does not
                            // depend on the action.
                            if (event.getEntity().f_19797_ <= 0) {
                                for (IActionResult r : action.getActionResults()) {
                                    int result = r.executeAction(event.getEntity().f_19853_, event.getEntity().m_20183_(), event.getEntity());
                                    if (result == 0) {
                                        if (r.getMessage() != null) {
                                            // The message goes to the Player m_45930_ returns for
                                            // range 16 around the entity; if there is none,
                                            // sayToPlayer ignores the null.
                                            Player player = event.getEntity().f_19853_.m_45930_(event.getEntity(), 16D);
                                            EventHandler.sayToPlayer(r.getMessage(), player);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //----------- prevent piglins from converting to zombified piglin if in the overworld ---------
                if (event.getEntity() instanceof PiglinBrute || event.getEntity() instanceof Piglin || event.getEntity() instanceof Hoglin) {
                    //if it doesn't have a born in tag, add it
                    if (event.getEntity().m_19880_().stream().noneMatch(tag -> tag.startsWith("mctweakparadise:born_in."))) {
                        // Records the dimension path at first join, for example
                        // mctweakparadise:born_in.overworld; an existing tag is never replaced, so
                        // the entity keeps its birth dimension through level changes and reloads.
                        event.getEntity().m_20049_("mctweakparadise:born_in." + event.getLevel().m_46472_().m_135782_().m_135815_());
                    }
                }
                //if it has a born in tag, check if it is not from the nether.  If so, make immune to zombification.
                //check if we are in the overworld
                if (event.getLevel().m_46472_().m_135782_().m_135815_().equalsIgnoreCase("overworld") &&
                        ((event.getEntity() instanceof PiglinBrute && mcTweakConfig.preventBrutesFromConverting) ||
                                (event.getEntity() instanceof Piglin && mcTweakConfig.preventPiglinsFromConverting) ||
                                (event.getEntity() instanceof Hoglin && mcTweakConfig.preventHoglinsFromConverting)) &&
                        event.getEntity().m_19880_().stream().anyMatch(tag -> tag.startsWith("mctweakparadise:born_in."))) {
                    //extract the born_in tag
                    String bornIn = event.getEntity().m_19880_().stream().filter(tag -> tag.startsWith("mctweakparadise:born_in.")).findFirst().orElse("mctweakparadise:born_in.the_nether");
                    //extract the dimension from the tag
                    bornIn = bornIn.replace("mctweakparadise:born_in.", "");
                    //if the dimension is not the nether, make immune to zombification
                    if (!bornIn.equals("the_nether")) {
                        // Only in a level whose path is overworld, for types whose
                        // prevent...Converting flag is on: the mob is saved to a CompoundTag,
                        // IsImmuneToZombification is set to true and the tag is loaded back.
                        // Example: a piglin first joining the overworld is tagged
                        // born_in.overworld and becomes immune, while one tagged
                        // born_in.the_nether that enters the overworld is left unchanged.
                        CompoundTag tag = new CompoundTag( );
                        ((PathfinderMob) event.getEntity( )).m_7380_(tag);
                        tag.m_128379_("IsImmuneToZombification", true);
                        ((PathfinderMob) event.getEntity( )).m_7378_(tag);
                    }
                }


                //this is the dimension blacklist
                if (DimensionSpawnBlacklistManager.isEntityBlacklisted(event.getLevel(), event.getEntity(), event.getLevel().m_46472_())) {
                    // Cancels the join when the blacklist manager rejects this entity in this
                    // dimension, after checking the event can be canceled.
                    if (event.isCancelable()) {
                        event.setCanceled(true);
                    }
                }
            }
        }

        /**
         * First half of the sleep confirmation, active only while some ON_PLAYER_SLEEP action
         * raises area difficulty; the click must hit a BedBlock with the default use-block result.
         */
        @SubscribeEvent
        public static void onPlayerClickBed(PlayerInteractEvent.RightClickBlock event) {
            if (shouldAreaDifficultyIncreaseOnPlayerSleep(event.getEntity())) {
                if ((event.getUseBlock() == Event.Result.DEFAULT) && event.getEntity().m_9236_().m_8055_(event.getPos()).m_60734_() instanceof BedBlock) {
                    // Client: when ClientEventHandler.isNight() holds, shows a yes/no screen whose
                    // answer goes to ClientEventHandler::wannaSleep along with the bed position.
                    if (event.getEntity().m_9236_().m_5776_()) { //client side
                        if (ClientEventHandler.isNight()) {
                            ClientEventHandler.showConfirmScreen("Sleeping will greatly increase the area difficulty", "Are you sure you want to sleep?", "Yes", "No", ClientEventHandler::wannaSleep, event.getPos());
                        }
                    } else { //on server
                        if (event.getEntity().m_9236_().m_46462_()) {
                            // Server: when m_46462_() holds, marks the player as not yet allowed;
                            // putIfAbsent keeps an answer already stored through
                            // setPlayerCanSleep.
                            playerCanSleep.putIfAbsent(event.getEntity(), false);
                        }
                    }
                }
            }
        }

        /**
         * With the debug flag on and Items.f_42398_ held, logs the target's name, the player's
         * name and the target's class.
         */
        @SubscribeEvent
        public static void onPlayerClickEntity(PlayerInteractEvent.EntityInteract event) {
            if (event.getItemStack().m_41720_().equals(Items.f_42398_) && mcTweakParadise.debug) {
                LogHelper.info("EntityInteractEvent : " + event.getTarget().m_7755_( ).getString() + " by:" + event.getEntity().m_7755_( ).getString());
                LogHelper.info("Target class: " + event.getTarget().getClass( ));
            }
        }

        /**
         * While difficulty-raising sleep actions exist and m_46461_() is false, refuses sleep with
         * OTHER_PROBLEM unless playerCanSleep holds true for the player. The lookup expects the
         * entry that onPlayerClickBed stores on the server.
         */
        @SubscribeEvent
        public static void onPlayerSleepInBedEvent(PlayerSleepInBedEvent event) {
            //Making a player sleep in bed can increase the area difficulty of the zone.
            if (shouldAreaDifficultyIncreaseOnPlayerSleep(event.getEntity()) && !event.getEntity().m_9236_().m_46461_()) {
                //check if player can sleep
                if (!playerCanSleep.get(event.getEntity())) { //cannot sleep
                    event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
                }

            }
        }

        /**
         * Applies hunger death, drowning death and the health cap on every call, then on the
         * server in the END phase handles sleep difficulty and the inventory, low health and low
         * hunger triggers.
         */
        @SubscribeEvent  //handle player things
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // A food level from m_38702_() at or below 0 deals Float.MAX_VALUE damage from
            // DamageSource.f_19313_.
            if (mcTweakConfig.dieFromHunger && event.player.m_36324_().m_38702_() <= 0) {
                event.player.m_6469_(DamageSource.f_19313_, Float.MAX_VALUE);
            }

            // m_20146_() below 0 deals Float.MAX_VALUE damage from DamageSource.f_19312_.
            if (mcTweakConfig.dieFromDrowning && event.player.m_20146_() < 0) {
                event.player.m_6469_(DamageSource.f_19312_, Float.MAX_VALUE);
            }
            // Current health above m_21233_() is cut down to it, which covers a maximum that
            // dropped below the current value.
            if (mcTweakConfig.fixPlayerHealthOnRemoveArmor && event.player.m_21223_() > event.player.m_21233_()) {
                event.player.m_21153_(event.player.m_21233_());
            }
            //-------- Server Side, once a tick ----------
            if (!event.player.f_19853_.f_46443_ && event.phase == TickEvent.Phase.END) {
                //player sleeping
                if (event.player.m_5803_() && shouldAreaDifficultyIncreaseOnPlayerSleep(event.player)) {
                    // Removing the entry means the next bed click starts a fresh confirmation;
                    // this block runs on every tick while m_5803_() holds.
                    playerCanSleep.remove(event.player);
                    //change difficulty of the current chunk
                    int difficultyMultiplier = getAreaDifficultyMultiplierOnPlayerSleep(event.player);
                    ChunkAccess playerChunk = event.player.f_19853_.m_46865_(event.player.m_20183_());
                    //add a larger area
                    for (int x = -2; x <= 2; x++) {
                        // Covers the 5 by 5 square of chunks centered on the player's chunk, x and
                        // z from -2 to 2, 25 chunks in all.
                        for (int z = -2; z <= 2; z++) {
                            //multiply the diff multiplier by the cos of the distance
                            double distanceMultiplier = Math.abs(Math.cos((Math.abs(x) + Math.abs(z)) / (2 * Math.PI)));
                            // Scaled to 20 and rounded up, then multiplied by the clamped
                            // multiplier: with a multiplier of 3 the center and d=1 get 60, d=2
                            // gets 19*3=57, d=3 gets 18*3=54 and the corners at d=4 get 17*3=51. A
                            // multiplier of -1 or 0 gives 0 everywhere.
                            long totalDiffMultiplier = (long) Math.ceil(20 * distanceMultiplier) * Math.max(difficultyMultiplier, 0);
                            // Each chunk is fetched by the player chunk's m_7697_() coordinates
                            // plus the offsets, receives the total through m_187632_, and then
                            // gets m_8092_(true).
                            event.player.f_19853_.m_6325_(playerChunk.m_7697_().f_45578_ + x, playerChunk.m_7697_().f_45579_ + z).m_187632_(totalDiffMultiplier);
                            event.player.f_19853_.m_6325_(playerChunk.m_7697_().f_45578_ + x, playerChunk.m_7697_().f_45579_ + z).m_8092_(true);
                        }
                    }
                }
                //in inventory actions
                List<IAction> actions = ActionsHandler.getActions(Trigger.IN_INVENTORY, InventoryHelper.getPlayerFullInventoryWithBackPacks(event.player));
                // IN_INVENTORY actions are matched against the full inventory including backpacks;
                // each returned action's results run every tick at the player's position.
                for (IAction action : actions) {
                    for (IActionResult r : action.getActionResults()) {
                        int result = r.executeAction(event.player.f_19853_, event.player.m_20183_(), event.player);
                        // 666 also removes an item: the first stack the action targets is passed
                        // to removeItemFromInventoryAndBackPack and the scan stops, so one stack
                        // is handled per result per tick.
                        if (result == 666) {
                            for (ItemStack stack : InventoryHelper.getPlayerFullInventoryWithBackPacks(event.player)) {
                                if (action.targetIs(stack)) {
                                    InventoryHelper.removeItemFromInventoryAndBackPack(stack, event.player);
                                    break;
                                }
                            }
                            if (r.getMessage() != null) {
                                EventHandler.sayToPlayer(r.getMessage(), event.player);
                            }
                        } else if (result == 0) {
                            if (r.getMessage() != null) {
                                EventHandler.sayToPlayer(r.getMessage(), event.player);
                            }
                        }
                    }
                }
                //low health actions
                List<IAction> playerActionsLowHealth = ActionsHandler.getActions(Trigger.ON_LOW_HEALTH);
                // Each PlayerAction under ON_LOW_HEALTH fires when health is at or below max times
                // triggerRatio/100; with a max of 20 and a ratio of 25 that is 5 or less.
                for (IAction playerAction : playerActionsLowHealth) {
                    if (playerAction instanceof PlayerAction) {
                        PlayerAction action = (PlayerAction) playerAction;
                        if (event.player.m_21223_() <= event.player.m_21233_() * (action.getTriggerRatio() / 100.0)) { //low health
                            for (IActionResult r : action.getActionResults()) {
                                // A SpawnActionResult runs only when f_19797_ is a multiple of
                                // triggerDelay*20, so a delay of 3 fires on every 60th value,
                                // while other results run every tick.
                                if (r instanceof SpawnActionResult) { //if it is a spawn result, do not spawn each tick, use spawn delay
                                    if (event.player.f_19797_ % (action.getTriggerDelay() * 20) == 0) {
                                        int result = r.executeAction(event.player.f_19853_, event.player.m_20183_(), event.player);
                                        if (result == 0) {
                                            if (r.getMessage() != null) {
                                                EventHandler.sayToPlayer(r.getMessage(), event.player);
                                            }
                                        }
                                    }
                                } else { //other results
                                    int result = r.executeAction(event.player.f_19853_, event.player.m_20183_(), event.player);
                                    if (result == 0) {
                                        if (r.getMessage() != null) {
                                            EventHandler.sayToPlayer(r.getMessage(), event.player);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //low hunger actions
                List<IAction> playerActionsLowHunger = ActionsHandler.getActions(Trigger.ON_LOW_HUNGER);
                // Low hunger compares the food level with a fixed 20 scaled by triggerRatio/100,
                // so a ratio of 30 fires at 6 or below; all results then run every tick while that
                // holds.
                for (IAction playerAction : playerActionsLowHunger) {
                    if (playerAction instanceof PlayerAction) {
                        PlayerAction action = (PlayerAction) playerAction;
                        if (event.player.m_36324_().m_38702_() <= 20 * (action.getTriggerRatio() / 100.0)) { //low hunger level
                            for (IActionResult r : action.getActionResults()) {
                                int result = r.executeAction(event.player.f_19853_, event.player.m_20183_(), event.player);
                                if (result == 0) {
                                    if (r.getMessage() != null) {
                                        EventHandler.sayToPlayer(r.getMessage(), event.player);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        /**
         * Scales heal amounts for players on the server by the lowest slow-regen ratio among the
         * low-health actions currently triggered.
         */
        @SubscribeEvent  //handle reducing health regeneration speed on player
        public static void onLivingHealEvent(LivingHealEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (!event.getEntity().f_19853_.f_46443_) {
                    List<IAction> playerActionsLowHealth = ActionsHandler.getActions(Trigger.ON_LOW_HEALTH);
                    // getHealingRatio rechecks each action's threshold against the player's
                    // current health, so the ratio only applies while health is low.
                    float ratio = getHealingRatio(playerActionsLowHealth, player);
                    if (ratio < 1) { //if lower than 1, there are results that changes the healing ratio
                        // Example: one result with regen speed 50 gives 0.5, so a heal of 2
                        // becomes 1.
                        event.setAmount(event.getAmount() * (ratio));
                    }
                }
            }
        }

        /**
         * Starts at 1 and keeps the minimum of getRegenSpeedRatio()/100 over the
         * SlowHealthRegenActionResults of triggered actions; results at 50 and 25 give 0.25, and
         * values above 100 can never raise it past 1.
         */
        private static float getHealingRatio(List<IAction> playerActionsLowHealth, Player player) {
            float ratio = 1;
            for (IAction playerAction : playerActionsLowHealth) {
                if (playerAction instanceof PlayerAction) {
                    PlayerAction action = (PlayerAction) playerAction;
                    if (player.m_21223_() <= player.m_21233_() * (action.getTriggerRatio() / 100.0)) { //low health

                        for (IActionResult r : action.getActionResults()) {
                            if (r instanceof SlowHealthRegenActionResult) { //if negative, prevent healing
                                ratio = Math.min(ratio, ((SlowHealthRegenActionResult) r).getRegenSpeedRatio() / 100.0f);
                            }
                        }
                    }
                }
            }
            return ratio;
        }

        /**
         * When a player finishes eating on the server while slowed food regen applies, adds
         * round(ratio * m_38744_()) to m_150377_() through m_38705_.
         */
        @SubscribeEvent //handle reducing food regeneration speed on player
        public static void onPlayerEat(LivingEntityUseItemEvent.Finish event) {
            if (event.getItem().m_41614_()) { //eating
                if (event.getEntity() instanceof Player player) {
                    if (!event.getEntity().f_19853_.f_46443_) {
                        List<IAction> playerActionsLowHealth = ActionsHandler.getActions(Trigger.ON_LOW_HEALTH);
                        float ratio = getRegenRatio(playerActionsLowHealth, player);
                        if (ratio < 1) { //if lower than 1, there are results that changes the healing ratio
                            // Food properties come from the item and may depend on the player;
                            // items that return none are skipped.
                            FoodProperties foodProperties = event.getItem().m_41720_().getFoodProperties(event.getItem(), player);
                            if (foodProperties != null) {
                                // Example: a ratio of 0.5 and a value of 6 from m_38744_() adds 3.
                                player.m_36324_().m_38705_(player.m_36324_().m_150377_( ) + Math.round(ratio * foodProperties.m_38744_( )));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same minimum rule as getHealingRatio but for SlowFoodRegenActionResult; both use the
         * ON_LOW_HEALTH actions and their health threshold, not the hunger level.
         */
        private static float getRegenRatio(List<IAction> playerActionsLowHealth, Player player) {
            float ratio = 1;
            for (IAction playerAction : playerActionsLowHealth) {
                if (playerAction instanceof PlayerAction) {
                    PlayerAction action = (PlayerAction) playerAction;
                    if (player.m_21223_() <= player.m_21233_() * (action.getTriggerRatio() / 100.0)) { //low health
                        for (IActionResult r : action.getActionResults()) {
                            if (r instanceof SlowFoodRegenActionResult) {
                                ratio = Math.min(ratio, ((SlowFoodRegenActionResult) r).getRegenSpeedRatio() / 100.0f);
                            }
                        }
                    }
                }
            }
            return ratio;
        }

        /**
         * Cancels an attack before damage is worked out in two cases: spider attacks on players
         * when EntityHelper.entity1CanSeeEntity2 returns false, and whale-class attacks on
         * entities whose m_20202_() is non-null.
         */
        @SubscribeEvent
        //order : LivingAttackEvent, LivingHurtEvent, LivingDamageEvent (HP is lost), if actual damage <= 0 then nothing happens.
        public static void onLivingAttackEvent(LivingAttackEvent event) {
            //Making spiders not attack players through walls
            if (mcTweakConfig.fixSpiderAttackingThroughWalls) {
                // The spider check runs only with fixSpiderAttackingThroughWalls and takes the
                // source's m_7639_() as the attacker.
                if (event.getSource().m_7639_() instanceof Spider spider) {
                    if (event.getEntity() instanceof Player player) {
                        //check if spider and player are on each sides of a wall
                        if (!EntityHelper.entity1CanSeeEntity2(spider, player)) {
                            //if they cannot see each other, the spider should not be able to attack the player
                            event.setCanceled(true);
                        }
                    }
                }
            }
            //Fix Cachalot Whales breaking boats by preventing them to attack entities riding something
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                // Same class name match as in onLivingChangeTargetEvent; it covers attacks that
                // were not redirected to a cod.
                if (attacker.getClass().toString().toLowerCase().contains("entitycachalotwhale") || attacker.getClass().toString().equalsIgnoreCase("EntityCachalotWhale") || attacker.getClass().toString().equalsIgnoreCase("com.github.alexthe666.alexsmobs.entity.EntityCachalotWhale")) {
                    if (mcTweakConfig.fixWhalesBreakingBoats) {
                        //if entity attacked is in a boat, prevent damage
                        if (event.getEntity().m_20202_() != null) {
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }

        /**
         * Adjusts damage for custom enchantments: first the attacker's m_21205_() item against the
         * target, then the target's m_6168_() items against the attacker; both passes require the
         * source's m_7639_() to be a LivingEntity.
         */
        @SubscribeEvent
        public static void onLivingHurtEvent(LivingHurtEvent event) {
            //order : LivingAttackEvent, LivingHurtEvent, LivingDamageEvent (HP is lost), if actual damage <= 0 then nothing happens.
            //used with Enchantments

            //--------- handle custom enchantments -----------
            if (event.getSource().m_7639_() instanceof LivingEntity entity) {
                //okay who did the damage entity?
                //get the weapon
                ItemStack attackerItem = entity.m_21205_( );
                //check for enchantments on the weapons
                if (EnchantmentHelper.hasCustomEnchantment(attackerItem)) {
                    Pair<CustomEnchantment, Integer> enchantmentWLevel = EnchantmentHelper.getCustomEnchantment(attackerItem);
                    // A null pair ends the whole handler, which also skips the defense pass below.
                    if (enchantmentWLevel == null) {
                        return;
                    }
                    CustomEnchantment customEnchantment = enchantmentWLevel.getFirst( );
                    // Only the single enchantment getCustomEnchantment returns is applied for the
                    // weapon, scaled by its level.
                    int level = enchantmentWLevel.getSecond( );
                    //check if target of the custom enchantment matches the entity
                    if (customEnchantment != null && customEnchantment.isTarget(event.getEntity( ))) {
                        //modify the damage in regards to the custom enchantment
                        //do the math now
                        if (customEnchantment.getEffect( ).getType( ) == CustomEnchantmentEffect.EffectType.DAMAGE) {
                            //the effect is a damage increase
                            switch (customEnchantment.getEffect( ).getOperation( )) {
                                // Value times level is applied once. Example with damage 6, value
                                // 2 and level 3: ADD gives 12, MULTIPLY 36, DIVIDE 1 and SUBTRACT
                                // 0.
                                case ADD -> event.setAmount(event.getAmount( ) + (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                case MULTIPLY -> event.setAmount(event.getAmount( ) * (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                case DIVIDE -> event.setAmount(event.getAmount( ) / (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                case SUBTRACT -> event.setAmount(event.getAmount( ) - (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                            }
                        }
                    }
                }
                //--------- handle custom enchantments (defense) -----------
                //get armors
                //check map
                if (EnchantmentHelper.hasCustomEnchantment(event.getEntity( ).m_6168_( ))) {
                    Map<CustomEnchantment, Integer> enchantments = EnchantmentHelper.getCustomEnchantments(event.getEntity( ).m_6168_( ));
                    // Effects stack on the running amount in the map's iteration order, so mixed
                    // ADD and MULTIPLY entries depend on that order.
                    for (Map.Entry<CustomEnchantment, Integer> entry : enchantments.entrySet( )) {
                        CustomEnchantment customEnchantment = entry.getKey( );
                        int level = entry.getValue( );
                        if (customEnchantment == null) {
                            continue;
                        }
                        //check if target of the custom enchantment matches the attacker
                        if (customEnchantment.isTarget(entity)) {
                            //modify the damage in regards to the custom enchantment
                            //do the math now
                            if (customEnchantment.getEffect( ).getType( ) == CustomEnchantmentEffect.EffectType.DEFENSE) {
                                //the effect modifies the incoming damage
                                switch (customEnchantment.getEffect( ).getOperation( )) {
                                    // Same arithmetic as the weapon pass, but only for entries
                                    // whose effect type is DEFENSE and whose target matches the
                                    // attacker.
                                    case ADD -> event.setAmount(event.getAmount( ) + (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                    case MULTIPLY -> event.setAmount(event.getAmount( ) * (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                    case DIVIDE -> event.setAmount(event.getAmount( ) / (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                    case SUBTRACT -> event.setAmount(event.getAmount( ) - (float) (customEnchantment.getEffect( ).getValue( ) * (level)));
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Swallows damage of the stored kind while the entity's f_19797_ is at most 60, moving the
         * entity as it does so; after that the entry is dropped on the first matching hit.
         */
        @SubscribeEvent
        //order : LivingAttackEvent, LivingHurtEvent, LivingDamageEvent (actual damage is applied), if actual damage <= 0 then nothing happens.
        public static void onLivingDamageEvent(LivingDamageEvent event) {
            if (invulnerableEntitiesMap.containsKey(event.getEntity( ))) {
                // Sources match by f_19326_, so any damage of the same kind counts, not only the
                // same source object; damage of other kinds passes untouched.
                if (invulnerableEntitiesMap.get(event.getEntity( )).f_19326_.equals(event.getSource( ).f_19326_)) {
                    if (event.getEntity( ).f_19797_ <= INVULNERABILITY_TIME) {
                        //move the entity one block down if the invulnerability is half over
                        if (event.getEntity( ).f_19797_ >= INVULNERABILITY_TIME / 2) {
                            // From 30 up to 60, each blocked hit puts the entity one block lower
                            // than its current position.
                            event.getEntity( ).m_6034_(event.getEntity( ).m_20182_( ).f_82479_, event.getEntity( ).m_20182_( ).f_82480_ - 1, event.getEntity( ).m_20182_( ).f_82481_);
                        }
                        // Every blocked hit calls m_19920_ with 0.5 and the vector (0.5, 0, 0.5).
                        event.getEntity( ).m_19920_(0.5f, new Vec3(0.5, 0, 0.5));

                        // The amount is zeroed as well as canceled, so the hit deals nothing even
                        // if the event cannot be canceled.
                        event.setAmount(0f);
                        if (event.isCancelable( )) {
                            event.setCanceled(true);
                        }
                    } else {
                        // Past the window the entry is removed and this hit goes through.
                        invulnerableEntitiesMap.remove(event.getEntity( ));
                        invulnerableEntitiesTimerMap.remove(event.getEntity( ));
                    }
                }
            }
        }


        /**
         * With makeBoatsInstantlyBreak on, a player's hit on a Boat, unless m_150110_().f_35937_
         * holds, removes the boat at once, drops m_38369_(), spills container contents and swings
         * the main hand.
         */
        @SubscribeEvent
        public static void onPlayerAttackEntity(AttackEntityEvent event) {
            if (event.getTarget( ) instanceof Boat boat) {
                if (!event.getEntity( ).m_150110_( ).f_35937_) {
                    if (mcTweakConfig.makeBoatsInstantlyBreak) {
                        try {
                            //let Small Ships handle the destruction of its cannon ships
                            Class < ? > cannonable = Class.forName("com.talhanation.smallships.world.entity.ship.abilities.Cannonable");
                            if (cannonable.isInstance(boat)) {
                                Class < ? > ship = Class.forName("com.talhanation.smallships.world.entity.ship.Ship");

                                // Looks up cannonShipDestroyed(Level, Ship) on the interface and
                                // invokes it with the player's level and the boat itself.
                                Method cannonShipDestroyed = cannonable.getMethod("cannonShipDestroyed", Level.class, ship);
                                cannonShipDestroyed.invoke(boat, event.getEntity( ).f_19853_, boat);
                            }

                        } catch ( Exception e ) {
                            LogHelper.error(e.getMessage( ));
                        }
                        // The normal attack is canceled and the removal below takes its place.
                        event.setCanceled(true);
                        // The drop is spawned before the boat is discarded.
                        boat.m_19998_(boat.m_38369_( ));
                        boat.m_142687_(Entity.RemovalReason.DISCARDED);
                        // Container boats drop their contents through m_219927_ with a player
                        // attack source.
                        if (boat instanceof ContainerEntity containerentity) {
                            containerentity.m_219927_(DamageSource.m_19344_(event.getEntity( )), event.getEntity( ).m_9236_( ), boat);
                        }
                        //swing hand
                        event.getEntity( ).m_6674_(InteractionHand.MAIN_HAND);

                    }
                }
            }
        }

        /**
         * Removes an invulnerability entry on the server once f_19797_ passes 60, even if no
         * further matching damage arrives.
         */
        @SubscribeEvent
        public static void onLivingTickEvent( LivingEvent.LivingTickEvent event ) {
            if ( !event.getEntity().f_19853_.f_46443_ && invulnerableEntitiesMap.containsKey(event.getEntity()) ) {
                if ( event.getEntity().f_19797_ > INVULNERABILITY_TIME ) {
                    invulnerableEntitiesMap.remove(event.getEntity());
                    invulnerableEntitiesTimerMap.remove(event.getEntity());
                }
            }
        }

        /**
         * Empty subscriber; conversions are not changed here.
         */
        @SubscribeEvent
        public static void onLivingConversionEventPre( LivingConversionEvent.Pre event ) {
        }

        /**
         * Attaches the first join capability to every Player entity under
         * mctweakparadise:first_join_cap.
         */
        @SubscribeEvent
        public static void onAttachCapabilitiesEvent( AttachCapabilitiesEvent<Entity> event ) {
            if ( event.getObject() instanceof Player )
                event.addCapability(new ResourceLocation("mctweakparadise", "first_join_cap"), new PlayerFirstJoinLevelCapabilityProvider( ));
        }

        /**
         * The new entity's flag is cleared, so onPlayerLogin does not hand the starter gear out
         * again to it.
         */
        @SubscribeEvent
        public static void onPlayerCloneEvent( PlayerEvent.Clone event ) {
            //a cloned player is never on its first join
            event.getEntity( ).getCapability(PlayerFirstJoinLevelCapabilityProvider.PLAYER_FIRST_JOIN_LEVEL_CAPABILITY).ifPresent(cap -> cap.setFirstJoin(false));
        }

        /**
         * On login, gives starter gear once per player through the first join capability, then
         * reloads the dimension spawn blacklist.
         */
        @SubscribeEvent
        public static void onPlayerLogin( PlayerEvent.PlayerLoggedInEvent event ) {
            Player player = event.getEntity( );
            player.getCapability(PlayerFirstJoinLevelCapabilityProvider.PLAYER_FIRST_JOIN_LEVEL_CAPABILITY).ifPresent(firstJoinCap -> {
                LogHelper.debug("First Join: " + firstJoinCap.isFirstJoin());
                if ( firstJoinCap.isFirstJoin() ) { //should only get called once
                    // The flag is cleared before any item is given, so later logins skip this
                    // block.
                    firstJoinCap.setFirstJoin(false);
                    // Simple mode: each configured stack is added with m_36054_ unless m_36063_
                    // returns true for it.
                    if ( mcTweakConfig.simpleStarterGear ) {
                        List < ItemStack > starterGear = mcTweakConfig.getStarterGear();
                        for ( ItemStack itemStack : starterGear ) {
                            if ( player.m_150109_( ).m_36063_(itemStack) == false )
                                player.m_150109_( ).m_36054_(itemStack);
                        }
                    } else {
                        // Slot mode: entries with a null stack are skipped, and slot names that
                        // match no case are ignored.
                        List < Pair < ItemStack, String > > starterGear = mcTweakConfig.getStarterGearWithSlot();
                        for ( Pair < ItemStack, String > pair : starterGear ) {
                            if ( pair.getFirst() == null )
                                continue;
                            switch ( pair.getSecond() ) {
                                // Armor list index 3 is the head, 2 the chest, 1 the legs and 0
                                // the feet; a piece is placed only if ItemHelper accepts it for
                                // that slot and the slot is empty, otherwise it is not given at
                                // all.
                                case "HEAD":
                                    if ( ItemHelper.isValidArmorItem(pair.getFirst(), EquipmentSlot.HEAD) ) { //check if the item fits the slot
                                        if ( player.m_150109_( ).f_35975_.get(3).m_41619_() ) //head slot is empty
                                            player.m_150109_( ).f_35975_.set(3, pair.getFirst());
                                    }
                                    break;
                                case "CHEST":
                                    if ( ItemHelper.isValidArmorItem(pair.getFirst(), EquipmentSlot.CHEST) ) { //check if the item fits the slot
                                        if ( player.m_150109_( ).f_35975_.get(2).m_41619_() ) //chest slot is empty
                                            player.m_150109_( ).f_35975_.set(2, pair.getFirst());

                                    }
                                    break;
                                case "LEGS":
                                    if ( ItemHelper.isValidArmorItem(pair.getFirst(), EquipmentSlot.LEGS) ) { //check if the item fits the slot
                                        if ( player.m_150109_( ).f_35975_.get(1).m_41619_() ) //legs slot is empty
                                            player.m_150109_( ).f_35975_.set(1, pair.getFirst());
                                    }
                                    break;
                                case "FEET":
                                    if ( ItemHelper.isValidArmorItem(pair.getFirst(), EquipmentSlot.FEET) ) {//check if the item fits the slot
                                        if ( player.m_150109_( ).f_35975_.get(0).m_41619_() ) //feet slot is empty
                                            player.m_150109_( ).f_35975_.set(0, pair.getFirst());
                                    }
                                    break;
                                case "OFFHAND":
                                    // The offhand takes any item, with no fit check, if it is
                                    // empty.
                                    if ( player.m_150109_( ).f_35976_.get(0).m_41619_() ) //offhand
                                        player.m_150109_( ).f_35976_.set(0, pair.getFirst());
                                    break;
                                case "FIRST_EMPTY_SLOT":
                                    if ( player.m_150109_( ).m_36063_(pair.getFirst()) == false )
                                        player.m_150109_( ).m_36054_(pair.getFirst());
                                    break;
                            }
                        }
                    }
                }
            });
            // Runs on every login, not only the first.
            DimensionSpawnBlacklistManager.loadDimensionSpawnBlacklist();
        }

        /**
         * Cancels knockback for any entity whose type is in
         * mcTweakConfig.immuneToKnockBackEntities.
         */
        @SubscribeEvent
        public static void onLivingKnockBackEvent( LivingKnockBackEvent event ) {
            //Prevent entities from being knocked back
            if ( mcTweakConfig.immuneToKnockBackEntities.contains(event.getEntity( ).m_6095_( )) ) {
                event.setCanceled(true);
            }
        }

        /**
         * Runs ON_ENTITY_DISCARDED actions on the server for entities leaving with removal reason
         * DISCARDED; other removal reasons skip them.
         */
        @SubscribeEvent
        public static void onEntityLeaveLevelEvent(EntityLeaveLevelEvent event) {
            boolean isServerSide = !event.getEntity( ).f_19853_.f_46443_;
            if ( isServerSide ) {
                if ( event.getEntity().m_146911_() == Entity.RemovalReason.DISCARDED ) { //only entities that were discarded
                    List < IAction > actions = ActionsHandler.getActions(Trigger.ON_ENTITY_DISCARDED, event.getEntity());
                    for ( IAction action : actions ) {
                        for ( IActionResult r : action.getActionResults() ) {
                            int result = r.executeAction(event.getEntity( ).f_19853_, event.getEntity( ).m_20183_( ), event.getEntity( ));
                            if ( result == 0 ) {
                                if ( r.getMessage() != null ) {
                                    // As with spawn actions, the message goes to the Player
                                    // m_45930_ returns for range 16, and a null result is ignored.
                                    Player player = event.getEntity( ).f_19853_.m_45930_(event.getEntity( ), 16D);
                                    EventHandler.sayToPlayer(r.getMessage( ), player);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscribers on the mod bus.
     */
    @Mod.EventBusSubscriber(modid = "mctweakparadise", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterCapabilitiesEvent( RegisterCapabilitiesEvent event ) { //On mod events
            // Registers the capability type that the providers attached in
            // onAttachCapabilitiesEvent rely on.
            event.register(PlayerFirstJoinLevelCapability.class);
        }

        /**
         * Empty subscriber; nothing is registered here.
         */
        @SubscribeEvent
        public static void onRegisterEvent(RegisterEvent event) {
        }
    }

}
