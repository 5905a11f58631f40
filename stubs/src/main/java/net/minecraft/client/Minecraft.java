// Stand-in for Minecraft 1.19.2's Minecraft (not the game's code): the client's current screen, local player, level and chat; nothing is drawn.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public Gui f_91065_ = new Gui(this);
    public Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            // Initialises at a fixed 427x240; the game uses the window's GUI-scaled size.
            screen.m_6575_(this, 427, 240);
        }
    }
}
