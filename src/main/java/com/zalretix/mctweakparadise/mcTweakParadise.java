/*
 * Forge entry point that wires the mod into the loading lifecycle. The constructor adds mod-bus
 * listeners, registers the COMMON config, enchantments and the proxy, and registers this instance
 * on the Forge bus for server and command events. Common setup registers custom command argument
 * types and three network message types on one shared channel. Once the server has started, the
 * server object is stored for the event handler and actions, AI goals, tooltips, attributes and
 * game rules are loaded in a fixed order. Static helpers send messages over the channel to the
 * server, to one player, or to every online player.
 */
package com.zalretix.mctweakparadise;

import com.zalretix.mctweakparadise.ai.CustomGoalApplierHandler;
import com.zalretix.mctweakparadise.client.MCTP_RepositorySource;
import com.zalretix.mctweakparadise.client.PackHandler;
import com.zalretix.mctweakparadise.command.CommandsMCTweak;
import com.zalretix.mctweakparadise.command.argument.BlockDictArgument;
import com.zalretix.mctweakparadise.command.argument.ItemDictArgument;
import com.zalretix.mctweakparadise.command.argument.MobArgument;
import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.config.ConfigHolder;
import com.zalretix.mctweakparadise.config.mcTweakConfig;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.attributes.AttributesHandler;
import com.zalretix.mctweakparadise.core.gamerules.GameRulesHandler;
import com.zalretix.mctweakparadise.core.tooltip.ToolTipReader;
import com.zalretix.mctweakparadise.enchantments.EnchantmentsLoader;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.zalretix.mctweakparadise.message.MessageClearPlayerChat;
import com.zalretix.mctweakparadise.message.MessageOpenGUI;
import com.zalretix.mctweakparadise.message.MessageSetPlayerCanSleep;
import com.zalretix.mctweakparadise.proxy.ClientProxy;
import com.zalretix.mctweakparadise.proxy.CommonProxy;
import com.mojang.logging.LogUtils;

import java.io.File;

import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

@Mod(mcTweakParadise.MODID)
public class mcTweakParadise {

    public static final String MODID = "mctweakparadise";
    public static final String MODNAME = "mcTweakParadise";

    public static final String VERSION = "0.7.7";
    public static final String MCVERSION = "[1.19.2,)";

    /**
     * True only when the forge.logging.console.level system property equals debug, ignoring case;
     * it is read once at class load and gates LogHelper's debug and special output.
     */
    public static boolean debug = System.getProperty("forge.logging.console.level") != null && "debug".equalsIgnoreCase(System.getProperty("forge.logging.console.level"));

    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Client and server accept each other only if both report this exact version string, through
     * the two equals checks below.
     */
    private static final String PROTOCOL_VERSION = Integer.toString(1);
    public static final SimpleChannel NETWORK_WRAPPER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main_channel"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Incremented once per registered message so each type gets its own id; the order in
     * commonSetup fixes the ids 0, 1 and 2, and both sides must register in the same order.
     */
    private static int messageIndex = 0;

    /**
     * Picks the client proxy on the client distribution and the common one otherwise; it is built
     * at class load, before the constructor calls init.
     */
    public static final CommonProxy PROXY = DistExecutor.runForDist(() -> ClientProxy::new, () -> CommonProxy::new);

    public mcTweakParadise() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext modLoadingContext = ModLoadingContext.get();


        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onModConfigEvent);

        // Registered under a mod subfolder; MixinsPlugin reads
        // config/mctweakparadise/mctweakparadise.toml directly, so the two locations must stay in
        // step.
        modLoadingContext.registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC, MODID + File.separator + "mctweakparadise.toml");
        PROXY.init();
        EnchantmentsLoader.registerEnchantments(modEventBus);

        // Needed so the @SubscribeEvent methods below receive Forge bus events such as server
        // start and command registration.
        MinecraftForge.EVENT_BUS.register(this);

        // Resource pack finders are only added on the client distribution.
        if (FMLEnvironment.dist == Dist.CLIENT)
            FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onRegisterResourcePacks);
    }

    private void onRegisterResourcePacks(final AddPackFindersEvent e)
    {
        // The lang copy runs before the repository source is added.
        PackHandler.copyEnchantmentLang();
        e.addRepositorySource(new MCTP_RepositorySource());
        LogHelper.info("Enchantment lang registered!");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Argument type registration is queued to run on the main thread rather than on the
        // parallel setup thread.
        event.enqueueWork(() ->
        {
            ArgumentTypeInfos.registerByClass(BlockDictArgument.class, SingletonArgumentInfo.m_235451_(BlockDictArgument::blockDicts));
            ArgumentTypeInfos.registerByClass(TriggerArgument.class, SingletonArgumentInfo.m_235451_(TriggerArgument::triggers));
            ArgumentTypeInfos.registerByClass(ItemDictArgument.class, SingletonArgumentInfo.m_235451_(ItemDictArgument::itemDicts));
            ArgumentTypeInfos.registerByClass(MobArgument.class, SingletonArgumentInfo.m_235451_(MobArgument::id));
        });
        // Each message type is given an encoder, a decoder and a handler, and takes the next id
        // from messageIndex.
        NETWORK_WRAPPER.registerMessage(messageIndex++, MessageSetPlayerCanSleep.class, MessageSetPlayerCanSleep::write, MessageSetPlayerCanSleep::read, MessageSetPlayerCanSleep.Handler::handle);
        NETWORK_WRAPPER.registerMessage(messageIndex++, MessageClearPlayerChat.class, MessageClearPlayerChat::write, MessageClearPlayerChat::read, MessageClearPlayerChat.Handler::handle);
        NETWORK_WRAPPER.registerMessage(messageIndex++, MessageOpenGUI.class, MessageOpenGUI::write, MessageOpenGUI::read, MessageOpenGUI.Handler::handle);
    }

    @SubscribeEvent
    public void onModConfigEvent(ModConfigEvent event) {
        final ModConfig config = event.getConfig();
        // Only events for the COMMON spec registered above are baked into mcTweakConfig; any other
        // spec is ignored.
        if (config.getSpec() == ConfigHolder.COMMON_SPEC) {
            mcTweakConfig.bake(config);
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartedEvent event) {
        // Stored before any of the loaders below run.
        EventHandler.MINECRAFT_SERVER = event.getServer();
        ActionsHandler.loadActions();
        CustomGoalApplierHandler.loadCustomAIs();
        ToolTipReader.loadTooltips();
        AttributesHandler.loadAttributes();
        GameRulesHandler.loadGameRules(event.getServer().m_129880_(Level.f_46428_));
    }

    public static <MSG> void sendMSGToServer(MSG message)
    {
        NETWORK_WRAPPER.sendToServer(message);
    }

    public static <MSG> void sendMSGToAll(MSG message)
    {
        // Needs a running server, since the current server is used directly; each connected player
        // is sent the message separately.
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_())
        {
            sendNonLocal(message, player);
        }
    }

    public static <MSG> void sendNonLocal(MSG msg, ServerPlayer player)
    {
        NETWORK_WRAPPER.sendTo(msg, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // Commands are registered only when JSON modification is enabled in the baked config.
        if(mcTweakConfig.jsonModificationActive) {
            CommandsMCTweak.register(event.getDispatcher(), event.getBuildContext());
        }
    }
}
