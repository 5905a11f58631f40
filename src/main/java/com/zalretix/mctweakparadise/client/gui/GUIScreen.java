/*
 * A client screen titled with the mod name that remembers the screen it was opened from.
 */
package com.zalretix.mctweakparadise.client.gui;

import com.zalretix.mctweakparadise.mcTweakParadise;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GUIScreen extends Screen
{
	private final Screen previousScreen;

	public GUIScreen(Screen previousScreen)
	{
		super(Component.m_237113_(mcTweakParadise.MODNAME));
		this.previousScreen = previousScreen;
	}

	@Override
	public void m_7379_()
	{
		// Closing puts back the screen given to the constructor rather than leaving this one open.
		Minecraft.m_91087_().m_91152_(previousScreen);
	}
}
