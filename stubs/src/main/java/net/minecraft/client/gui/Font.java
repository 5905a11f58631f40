// Stand-in for Minecraft 1.19.2's Font (not the game's code): nothing is drawn; keeps the texts drawn and returns where the text would end.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;

public class Font {
    public final List<String> drawn = new ArrayList<>();

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        drawn.add(text);
        return (int) x + 6 * text.length();
    }
}
