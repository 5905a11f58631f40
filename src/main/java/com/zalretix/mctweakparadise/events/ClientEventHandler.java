/*
 * Client-side helpers and Forge event hooks. doCommand builds a command string and hands it to the
 * f_91074_ object, and showConfirmScreen and closeConfirmScreen swap screens through the shared
 * MINECRAFT instance. isNight classifies the world's day time. showConfirmScreen stores the
 * previous screen and an optional bed position in static fields that wannaSleep and
 * closeConfirmScreen read later, so it must run first. The nested ClientForgeEvents class adds
 * tooltip lines for item actions, for item tooltips and for the first custom enchantment on a
 * stack.
 */
package com.zalretix.mctweakparadise.events;

import com.zalretix.mctweakparadise.client.gui.GUIScreen;
import com.zalretix.mctweakparadise.client.gui.overlay.ChestDebugOverlay;
import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.IAction;
import com.zalretix.mctweakparadise.core.tooltip.ToolTipReader;
import com.zalretix.mctweakparadise.enchantments.CustomEnchantment;
import com.zalretix.mctweakparadise.helper.EnchantmentHelper;
import com.zalretix.mctweakparadise.helper.ModUtil;
import com.zalretix.mctweakparadise.helper.Utils;
import com.zalretix.mctweakparadise.mcTweakParadise;
import com.zalretix.mctweakparadise.message.MessageSetPlayerCanSleep;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)

public class ClientEventHandler
{

	public static final Minecraft MINECRAFT = Minecraft.m_91087_();
	/**
	 * Kept across calls: only a non-null argument to showConfirmScreen replaces it, and wannaSleep
	 * sends whatever value is stored at that moment.
	 */
	private static BlockPos bedPosition;
	/**
	 * Screen captured by showConfirmScreen; closeConfirmScreen passes it back to m_91152_, and it
	 * stays null until showConfirmScreen has run.
	 */
	private static Screen lastScreen;

	public static void doCommand(String... params)
	{
		// Each param is prefixed with a space, and every "!mc" anywhere in the joined text is
		// removed. For example, ("!mc", "/time", "set", "day") joins to " !mc /time set day",
		// becomes "/time set day" after the replace and trim, and "time set day" after the slash
		// is stripped.
		StringBuilder command = new StringBuilder();
		for(String string : params) {
			command.append(" ").append(string);
		}
		// Sanitize params
		command = new StringBuilder(command.toString().replace("!mc", "").trim());
		// Strip the leading slash, the command is sent without it
		if(command.toString().startsWith("/"))
		{
			command = new StringBuilder(command.toString().replaceFirst("/", ""));
		}
		// Nothing happens when f_91074_ is null.
		if(MINECRAFT.f_91074_ != null)
		{
			MINECRAFT.f_91074_.m_242614_(command.toString());
		}
	}

	public static void clearChat(boolean keepRecentChat)
	{
		if(MINECRAFT != null)
		{
			MINECRAFT.f_91065_.m_93076_().m_93795_(keepRecentChat);
		}
	}

	public static void showConfirmScreen(String title, String message, String yesButton, String noButton, BooleanConsumer confirmResult, @Nullable BlockPos bedPosition)
	{
		if(bedPosition != null)
		{
			ClientEventHandler.bedPosition = bedPosition;
		}

		// Read before the new screen is passed to m_91152_, so the value kept is the f_91080_ from
		// before the swap.
		lastScreen = MINECRAFT.f_91080_;
		MINECRAFT.m_91152_(new ConfirmScreen(confirmResult, Component.m_237113_(title), Component.m_237113_(message), Component.m_237113_(yesButton), Component.m_237113_(noButton)));
	}

	public static void wannaSleep(boolean okay)
	{
		// A refusal sends nothing; either way the stored previous screen is restored.
		if(okay)
		{
			mcTweakParadise.sendMSGToServer(new MessageSetPlayerCanSleep(okay, bedPosition));
		}

		closeConfirmScreen();
	}

	public static void closeConfirmScreen()
	{
		MINECRAFT.m_91152_(lastScreen);
	}

	public static void openGUI()
	{
		// The current f_91080_ is handed to GUIScreen's constructor.
		MINECRAFT.m_91152_(new GUIScreen(MINECRAFT.f_91080_));
	}

	public static boolean isNight()
	{
		if(MINECRAFT.f_91073_ != null)
		{
			// Time within the current 24000-tick day
			int dayNumber = (int) Math.floor(MINECRAFT.f_91073_.m_8044_() / 24000D);
			// Floor division keeps relativeDayTime in 0..23999 even for negative times. For
			// example, 37000 gives day 1 and 13000, 30000 gives 6000, and -1000 gives day -1 and
			// 23000.
			long relativeDayTime = MINECRAFT.f_91073_.m_8044_() - 24000 * (long) dayNumber;

			// Night is 12543 inclusive to 23461 exclusive, so 13000 and 23000 count and 6000 does
			// not; with no f_91073_ the method returns false.
			return relativeDayTime >= 12543 && relativeDayTime < 23461;
		}

		return false;
	}

	@Mod.EventBusSubscriber(modid = "mctweakparadise", value = Dist.CLIENT)
	public static class ClientForgeEvents
	{
		static
		{
			// Runs once when the class is initialised, adding ChestDebugOverlay::onRender as a
			// Forge event bus listener beside the annotated handlers.
			MinecraftForge.EVENT_BUS.addListener(ChestDebugOverlay::onRender);
		}

		@SubscribeEvent
		public static void onRenderBlockScreenEffectEvent(final RenderBlockScreenEffectEvent event)
		{
		}

		@SubscribeEvent
		public static void onItemTooltipEvent(ItemTooltipEvent event)
		{
			// Lines are appended in order: action result names, then the ToolTipReader line, then
			// the enchantment description. Null results, results whose showTooltip is false, and
			// null names are skipped.
			for(IAction action : ActionsHandler.getActions(event.getItemStack()))
			{
				for(IActionResult actionResult : action.getActionResults())
				{
					if(actionResult != null && actionResult.showTooltip())
					{
						Component c = actionResult.getEffectDisplayName();
						if(c != null) event.getToolTip().add(c);
					}
				}
			}
			Component tooltip = ToolTipReader.getToolTip(event.getItemStack().m_41720_());
			if(tooltip != null)
			{
				event.getToolTip().add(tooltip);
			}

			// Skipped when a mod with id enchdesc is loaded. Only the first custom enchantment
			// that EnchantmentHelper finds is described.
			if(EnchantmentHelper.hasCustomEnchantment(event.getItemStack()) && !ModUtil.isLoaded("enchdesc"))
			{
				Pair<CustomEnchantment, Integer> pair = EnchantmentHelper.getCustomEnchantment(event.getItemStack());
				if(pair != null)
				{

					int enchantmentLine = -1;
					// Finds the first tooltip line, including lines added above, whose text
					// contains the enchantment's m_44700_ text for its level; if none matches,
					// nothing is inserted.
					for(int i = 0; i < event.getToolTip().size(); i++)
					{
						if(event.getToolTip().get(i).getString().contains(pair.getFirst().m_44700_(pair.getSecond()).getString()))
						{
							enchantmentLine = i;
							break;
						}
					}
					if(enchantmentLine != -1)
					{
						Component c = pair.getFirst().getDescription();
						// A "%s" placeholder becomes level times effect value, so level 3 with
						// value 0.5 passes 1.5 to Utils.formatDouble. The rebuilt component
						// carries over c.m_7383_() through m_130948_.
						if(c.getString().contains("%s"))
						{
							String s = c.getString().replace("%s", Utils.formatDouble(pair.getSecond() * pair.getFirst().getEffect().getValue()));
							c = Component.m_237113_(s).m_130948_(c.m_7383_());
						}

						// Inserted directly below the matched line, shifting later lines down by
						// one.
						event.getToolTip().add(enchantmentLine + 1, c);
					}
					return;
				}

			}
		}

		@SubscribeEvent
		public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event)
		{
		}

		@SubscribeEvent
		public static void onRenderGuiEvent(RenderGuiEvent.Post event)
		{
			if (event.isCanceled())
				return;
		}

	}

}
