// Stand-in for Minecraft 1.19.2's PackType (not the game's code): client resources (assets) or server data (data).
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directory;

    PackType(String directory) {
        this.directory = directory;
    }

    public String m_10305_() {
        return directory;
    }
}
