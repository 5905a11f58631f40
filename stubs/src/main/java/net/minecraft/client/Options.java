// Stand-in for Minecraft 1.19.2's Options (not the game's code): the graphics mode, fancy by default.
package net.minecraft.client;

public class Options {
    private final OptionInstance<GraphicsStatus> graphicsMode = new OptionInstance<>(GraphicsStatus.FANCY);

    public OptionInstance<GraphicsStatus> m_232060_() {
        return graphicsMode;
    }
}
