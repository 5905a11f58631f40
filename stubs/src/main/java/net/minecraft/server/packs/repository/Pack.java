// Stand-in for Minecraft 1.19.2's Pack (not the game's code, with Forge's hidden flag): a found resource pack.
package net.minecraft.server.packs.repository;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
    private final String id;
    private final Component title;
    private final boolean required;
    private final Supplier<PackResources> resources;
    private final PackMetadataSection metadata;
    private final Position defaultPosition;
    private final PackSource packSource;

    /**
     * The pack type and the hidden flag are ignored here; Forge's pack keeps the hidden flag, and
     * the game uses the type to work out compatibility.
     */
    public Pack(String id, Component title, boolean required, Supplier<PackResources> resources, PackMetadataSection metadata, PackType type, Position position, PackSource source, boolean hidden) {
        this.id = id;
        this.title = title;
        this.required = required;
        this.resources = resources;
        this.metadata = metadata;
        this.defaultPosition = position;
        this.packSource = source;
    }

    public String getId() {
        return id;
    }

    public PackResources open() {
        return resources.get();
    }

    public enum Position {
        TOP,
        BOTTOM
    }

    @FunctionalInterface
    public interface PackConstructor {
        Pack create(String id, Component title, boolean required, Supplier<PackResources> resources, PackMetadataSection metadata, Position position, PackSource source, boolean hidden);
    }
}
