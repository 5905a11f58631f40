// Stand-in for Minecraft 1.19.2's PackSource (not the game's code): where a pack comes from, only DEFAULT.
package net.minecraft.server.packs.repository;

public interface PackSource {
    PackSource f_10527_ = new PackSource() {
    };
}
