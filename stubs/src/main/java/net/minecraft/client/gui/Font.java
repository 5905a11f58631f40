// Stand-in for Minecraft 1.19.2's Font (not the game's code): nothing is drawn; returns where the text would end.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        return (int) x + 6 * text.length();
    }
}
