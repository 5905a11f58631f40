// Stand-in for Minecraft 1.19.2's PackMetadataSection (not the game's code): a pack's description and format.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;

/**
 * This stub has no getters, unlike Minecraft's class.
 */
public class PackMetadataSection {
    private final Component description;
    private final int packFormat;

    public PackMetadataSection(Component description, int packFormat) {
        this.description = description;
        this.packFormat = packFormat;
    }
}
