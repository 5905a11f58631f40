// The stand-ins' launcher (not Forge's or the game's code): plays Forge and the game for single player, then runs commands from stdin.
package launcher;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.Options;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Launcher {
    private static final Path CONFIG_DIR = Path.of("config");
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Object mod;
    public final List<Pack> packs;

    private Launcher(MinecraftServer server, ServerPlayer player, Object mod, List<Pack> packs) {
        this.server = server;
        this.player = player;
        this.mod = mod;
        this.packs = packs;
    }

    public static void main(String[] args) throws IOException {
        Launcher game = start();
        game.player.messages.forEach(message -> System.out.println(message.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                game.command(line).forEach(System.out::println);
            }
        }
    }

    public static Launcher start() {
        reset();
        try {
            Files.createDirectories(CONFIG_DIR);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ClassLoader loader = Launcher.class.getClassLoader();
        EventBus forgeBus = (EventBus) MinecraftForge.EVENT_BUS;
        EventBus modBus = (EventBus) FMLJavaModLoadingContext.get().getModEventBus();
        List<URL> modFiles = resources(loader, "META-INF/mods.toml");
        Set<String> loaded = new LinkedHashSet<>(List.of("minecraft", "forge"));
        modFiles.forEach(modsToml -> loaded.addAll(readModIds(modsToml)));
        ModList.get().setLoaded(loaded);
        Object mod = null;
        for (URL modsToml : modFiles) {
            List<Class<?>> classes = scan(modsToml, loader);
            for (String modId : readModIds(modsToml)) {
                mod = loadMod(modId, classes, loader, forgeBus, modBus);
            }
        }
        if (mod == null) {
            throw new IllegalStateException("No @Mod class found through META-INF/mods.toml on the class path");
        }
        // RegisterEvent is posted only for these six registries, whereas Forge posts one for every
        // registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS,
                ForgeRegistries.ENCHANTMENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ATTRIBUTES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, CONFIG_DIR);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, CONFIG_DIR);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runQueuedWork();
        List<RepositorySource> sources = new ArrayList<>();
        // Pack finders are asked only for client resources, while Forge also asks them for server
        // data packs.
        modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, sources::add));
        List<Pack> packs = new ArrayList<>();
        for (RepositorySource source : sources) {
            source.m_7686_(packs::add, (id, title, required, resources, metadata, position, packSource, hidden) ->
                    new Pack(id, title, required, resources, metadata, PackType.CLIENT_RESOURCES, position, packSource, hidden));
        }

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // Server configs come from the same config folder, where Forge reads them from the world's
        // serverconfig folder.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, CONFIG_DIR);
        forgeBus.post(new RegisterCommandsEvent(server.m_129892_().m_82094_(), Commands.CommandSelection.INTEGRATED, new CommandBuildContext()));
        forgeBus.post(new ServerStartedEvent(server));
        ServerPlayer player = login(server, "Player");
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel(player.m_9236_());
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player);
        return new Launcher(server, player, mod, packs);
    }

    public List<String> command(String line) {
        int before = player.messages.size();
        RuntimeException failure = null;
        try {
            server.m_129892_().m_230957_(player.m_20203_(), line.strip());
        } catch (RuntimeException e) {
            failure = e;
        }
        List<Component> messages = player.messages;
        List<String> told = new ArrayList<>();
        for (Component message : messages.subList(Math.min(before, messages.size()), messages.size())) {
            told.add(message.getString());
        }
        if (failure != null) {
            told.add("Error: " + failure);
        }
        return told;
    }

    public ServerPlayer login(String name) {
        return login(server, name);
    }

    private static ServerPlayer login(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, server.m_129880_(Level.f_46428_), name);
        player.f_8906_ = new ServerGamePacketListenerImpl(server, new Connection(player), player);
        server.m_6846_().add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    private static void reset() {
        MinecraftServer previous = ServerLifecycleHooks.getCurrentServer();
        if (previous != null) {
            ServerLifecycleHooks.handleServerStopped(previous);
        }
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ((EventBus) FMLJavaModLoadingContext.get().getModEventBus()).clear();
        ConfigTracker.INSTANCE.clear();
        DeferredRegister.clearAll();
        ModList.get().getLoaded().stream().filter(id -> !id.equals("minecraft")).forEach(Registry::removeNamespace);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = null;
        minecraft.f_91073_ = null;
        minecraft.f_91080_ = null;
        minecraft.f_91065_ = new Gui(minecraft);
        minecraft.f_91066_ = new Options();
        ModList.get().setLoaded(List.of());
    }

    private static Object loadMod(String modId, List<Class<?>> classes, ClassLoader loader, EventBus forgeBus, EventBus modBus) {
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));
        List<Class<?>> subscribers = classes.stream().filter(c -> subscribes(c, modId)).collect(Collectors.toList());
        ModLoadingContext.get().setActiveNamespace(modId);
        forgeBus.keepAddedBy(() -> modBus.keepAddedBy(() -> {
            initialize(modClass, loader);
            subscribers.forEach(c -> initialize(c, loader));
        }));
        Object mod;
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct the mod " + modId, e.getCause() == null ? e : e.getCause());
        }
        for (Class<?> subscriber : subscribers) {
            subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(subscriber);
        }
        return mod;
    }

    private static boolean subscribes(Class<?> type, String modId) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        return subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist);
    }

    private static void initialize(Class<?> type, ClassLoader loader) {
        try {
            Class.forName(type.getName(), true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> readModIds(URL modsToml) {
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            return mods == null ? List.of() : mods.stream().map(m -> m.<String>get("modId")).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<Class<?>> scan(URL modsToml, ClassLoader loader) {
        List<String> names = new ArrayList<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                try (JarFile jar = ((JarURLConnection) modsToml.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        names.add(entries.nextElement().getName());
                    }
                }
            } else {
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(f -> names.add(root.relativize(f).toString().replace(File.separatorChar, '/')));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.endsWith("module-info.class") && !name.endsWith("package-info.class")) {
                try {
                    // Finds annotations by loading each class without running its static
                    // initializers, where Forge reads them from scanned bytecode.
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // a class that cannot load here (an optional integration) is not a mod or subscriber class
                }
            }
        }
        return classes;
    }

    private static List<URL> resources(ClassLoader loader, String name) {
        try {
            return Collections.list(loader.getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
