// Stand-in for Forge's ModConfig (not Forge's code): one registered config file and its loaded data.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

/**
 * Unlike Forge, it keeps no data of its own: setConfigData only passes the data to the spec.
 */
public class ModConfig {
    private final Type type;
    private final IConfigSpec<?> spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec<?> spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public IConfigSpec<?> getSpec() {
        return spec;
    }

    public void setConfigData(CommentedConfig data) {
        spec.acceptConfig(data);
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
