// Stand-in for Minecraft 1.19.2's MinecraftServer (not the game's code): only what mctweakparadise calls.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTables;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final PlayerList playerList = new PlayerList();
    private final LootTables lootTables = new LootTables();
    private final Commands commands = new Commands();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        levels.put(Level.f_46430_, new ServerLevel(this, Level.f_46430_));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public LootTables m_129898_() {
        return lootTables;
    }

    public Commands m_129892_() {
        return commands;
    }

    /** Runs a task on the server's thread: here, the one thread that plays client and server. */
    @Override
    public void execute(Runnable task) {
        // Minecraft's server queues a task handed over from another thread for its own thread;
        // this stub always runs it at once on the caller's thread.
        task.run();
    }
}
