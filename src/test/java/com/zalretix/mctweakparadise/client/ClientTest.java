/*
 * Runs the mod inside a started client game and checks what reaches the client. The tests cover
 * the language file served inside the generated enchantments pack, the chat being cleared before
 * list commands answer, the opengui screen handing back to the screen under it, and the debug
 * overlay that prints chest loot tables. Each test starts its own game through Game.start and
 * drives it with chat commands. The results are then read from the shared client instance held in
 * the minecraft field.
 */
package com.zalretix.mctweakparadise.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalretix.mctweakparadise.Game;
import com.zalretix.mctweakparadise.client.gui.GUIScreen;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Fetched once per test object; every test reads the chat, the open screen and the drawn text
     * from this instance after its commands run.
     */
    final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * Returns the text of each message the client's chat component currently holds, with the §
     * formatting codes kept as characters inside each string.
     */
    List<String> chat() {
        return minecraft.f_91065_.m_93076_().messages().stream().map(Component::getString).collect(Collectors.toList());
    }

    @Test
    void enchantmentsLangIsServedAsThePack() throws Exception {
        // The enchantments file holds one enchantment, Zombie Bane; the lang key expected below is
        // that name lower-cased, with its space turned into an underscore and mctp_ put in front,
        // giving mctp_zombie_bane.
        Launcher game = Game.start("mctweakparadise_enchantments.json", "{\"Enchantments\":[{\"name\":\"Zombie Bane\",\"equipments\":[\"SWORD\"],"
                + "\"max_level\":3,\"description\":\"+%s dmg vs zombies\",\"targets\":[\"minecraft:zombie\"],\"effect\":{\"type\":\"DAMAGE\",\"operation\":\"ADD\",\"value\":2}}]}");
        // Exactly one pack is expected, and its id is the fixed name the mod gives it.
        assertEquals(1, game.packs.size());
        Pack pack = game.packs.get(0);
        assertEquals("Enchantments Pack", pack.getId());
        // Reads lang/en_us.json in the mctweakparadise namespace from the pack's client resources;
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = pack.open().m_8031_(PackType.CLIENT_RESOURCES, new ResourceLocation("mctweakparadise", "lang/en_us.json"))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"enchantment.mctweakparadise.mctp_zombie_bane\": \"Zombie Bane\""));
        }
    }

    @Test
    void listAllCommandsClearTheClientsChat() {
        Launcher game = Game.start();
        // Debug mode is switched off first, and the command answers with a single confirmation
        // line.
        assertEquals(List.of("Debug mode disabled"), game.command("/mctweak utils debug false"));
        game.command("/mctweak addEffect minecraft:speed 1 apply_to_block minecraft:stone OnBreakBlock 10 100 \"Fast!\"");
        game.command("/mctweak manageEffects listAll");
        // Only the list line is expected in chat, so whatever earlier commands put there was
        // cleared before the listing. The line reads as index 0, trigger, target name and action
        // count.
        assertEquals(List.of("§20§r : §bOnBreakBlock§r §5Stone§r 1 action(s)"), chat());
        game.command("/mctweak addCustomAI minecraft:zombie BreakBlockAI minecraft:stone 1 5");
        game.command("/mctweak manageAIs listAll");
        // The effect listing from before is gone as well, so the AI listing also clears the chat
        // first.
        assertEquals(List.of("§20§r : §bZombie§r §51 Custom AI(s)"), chat());
    }

    @Test
    void openguiOpensTheScreenAndClosingReturnsToTheOneBefore() {
        Launcher game = Game.start();
        // Screen's constructor is protected, so an empty anonymous subclass creates the screen
        // that is open before the command.
        Screen before = new Screen(Component.m_237113_("Before")) {
        };
        minecraft.m_91152_(before);
        // opengui answers with no chat lines; its only visible effect is the screen change checked
        // next.
        assertEquals(List.of(), game.command("/mctweak opengui"));
        assertTrue(minecraft.f_91080_ instanceof GUIScreen);
        // Closing the GUI must restore the exact screen object, so the check is by identity rather
        // than equality.
        minecraft.f_91080_.m_7379_();
        assertSame(before, minecraft.f_91080_);
    }

    @Test
    void chestDebugOverlayShowsTheLootTableOfSeenChestsInDebugMode() {
        Launcher game = Game.start();
        // The first chest goes three blocks along x from the player's block position.
        BlockPos pos = minecraft.f_91074_.m_20183_().m_7918_(3, 0, 0);
        Level level = game.server.m_129880_(Level.f_46428_);
        level.m_46597_(pos, Registry.f_122824_.m_7745_(new ResourceLocation("chest")).m_49966_(), 3);
        ((ChestBlockEntity) level.m_7702_(pos)).m_59626_(new ResourceLocation("minecraft", "chests/simple_dungeon"), 0);
        // with fancy graphics (the default) the player sees through leaves
        BlockPos behindLeaves = pos.m_7918_(-6, 0, 0);
        // A second chest six blocks back from the first, with no loot table set, so its overlay
        // line is expected to end in none.
        level.m_46597_(behindLeaves, Registry.f_122824_.m_7745_(new ResourceLocation("chest")).m_49966_(), 3);
        // Oak leaves sit one block toward the player and one block up from the second chest,
        // between it and the player's view.
        level.m_46597_(behindLeaves.m_7918_(1, 1, 0), Registry.f_122824_.m_7745_(new ResourceLocation("oak_leaves")).m_49966_(), 3);

        game.command("/mctweak utils debug false");
        // With debug off, a posted post-render GUI event must record no drawn text.
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new PoseStack(), 0));
        assertEquals(List.of(), minecraft.f_91062_.drawn);
        game.command("/mctweak utils debug true");
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new PoseStack(), 0));
        // In debug mode each seen chest gives one line: its position as a short string, then its
        // loot table id, or none when unset. The chest behind the leaves is expected first.
        assertEquals(List.of(behindLeaves.m_123344_() + " Loot Table: none", pos.m_123344_() + " Loot Table: minecraft:chests/simple_dungeon"),
                minecraft.f_91062_.drawn);
    }
}
