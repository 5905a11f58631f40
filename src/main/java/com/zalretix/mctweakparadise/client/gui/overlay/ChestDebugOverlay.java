/*
 * Shows debug text for loot containers near the player while the mod's debug flag is on, one line
 * per container whose top the player can see, giving its position and loot table. The client's own
 * level is scanned to find the containers. Their loot tables are then read from the server's level
 * in one task run on the server's thread, and the render thread waits for it. Nothing is drawn
 * unless a server runs in the same process.
 */
package com.zalretix.mctweakparadise.client.gui.overlay;

import com.zalretix.mctweakparadise.helper.ColorHelper;
import com.zalretix.mctweakparadise.helper.EntityHelper;
import com.zalretix.mctweakparadise.mcTweakParadise;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * In debug mode, shows the loot table of the chests around the player that the player can see
 */
@OnlyIn(Dist.CLIENT)
public class ChestDebugOverlay
{
	/**
	 * Half-width of the scanned cube: offsets run from -8 to 8 on each axis, so 17 × 17 × 17 =
	 * 4913 positions are checked every frame.
	 */
	private static final int RANGE = 8;

	public static void onRender(RenderGuiEvent.Post event)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (!mcTweakParadise.debug || event.isCanceled() || player == null || server == null) return;

		// the loot table is only known on the server side, which hands out its block entities on its own thread only
		Level level = server.m_129880_(player.f_19853_.m_46472_());
		if (level == null) return;
		List<BlockPos> seenChests = new ArrayList<>();
		BlockPos center = player.m_20183_();
		for (int dx = -RANGE; dx <= RANGE; dx++)
			for (int dy = -RANGE; dy <= RANGE; dy++)
				for (int dz = -RANGE; dz <= RANGE; dz++)
				{
					BlockPos pos = center.m_7918_(dx, dy, dz);
					if (player.f_19853_.m_7702_(pos) instanceof RandomizableContainerBlockEntity && EntityHelper.entityCanSeeTopOfBlock(player, pos))
						seenChests.add(pos);
				}
		if (seenChests.isEmpty()) return;

		// one task on the server's thread for all the chests of this frame
		List<String> texts = CompletableFuture.supplyAsync(() -> seenChests.stream().map(pos -> {
			// The server's block entity is checked again, since its field is the one read; if it
			// is not a container there, or no field can be read, the line ends in none.
			Object lootTable = level.m_7702_(pos) instanceof RandomizableContainerBlockEntity chest ? getLootTable(chest) : null;
			return pos.m_123344_() + " Loot Table: " + (lootTable != null ? lootTable : "none");
		}).toList(), server).join();
		// Lines stack downward from y = 2 in steps of 10, so the third container is drawn at y =
		// 22.
		int y = 2;
		for (String text : texts)
		{
			minecraft.f_91062_.m_92883_(event.getPoseStack(), text, 2, y, ColorHelper.ARGB32(1, 255, 255, 0));
			y += 10;
		}
	}

	/**
	 * Reads the field by reflection, trying each name in order and returning the first value read.
	 * Any exception moves on to the next name, and null comes back when both names fail or the
	 * field itself holds null.
	 */
	private static Object getLootTable(RandomizableContainerBlockEntity chest)
	{
		for (String name : new String[]{"lootTable", "f_59605_"})
		{
			try
			{
				Field field = RandomizableContainerBlockEntity.class.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(chest);
			}
			catch (Exception ignored)
			{
			}
		}
		return null;
	}
}
