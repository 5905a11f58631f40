// Stand-in for Forge's ConfigTracker (not Forge's code): loads the registered configs from config/ with night-config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public void trackConfig(ModConfig config) {
        configs.add(config);
    }

    public void clear() {
        configs.clear();
    }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : new ArrayList<>(configs)) {
            if (config.getType() == type) {
                config.setConfigData(read(config, configDir));
                FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
    }

    private static CommentedFileConfig read(ModConfig config, Path configDir) {
        Path file = configDir.resolve(config.getFileName());
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        data.load();
        if (!config.getSpec().isCorrect(data)) {
            config.getSpec().correct(data);
            data.save();
        }
        // Closed right after loading, so later edits to the file are not picked up; Forge keeps
        // the file open and watches it.
        data.close();
        return data;
    }
}
