// Stand-in for Minecraft 1.19.2's ServerPlayer (not the game's code): keeps what it is told in `messages`, in order.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, new Connection(this), this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel m_9236_() {
        return (ServerLevel) f_19853_;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(server, m_9236_(), this, 4);
    }

    public Optional<BedSleepingProblem> m_7720_(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, Optional.of(pos));
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStatus() != null) {
            return Optional.of(event.getResultStatus());
        }
        if (m_5803_() || !isAlive()) {
            return Optional.of(BedSleepingProblem.OTHER_PROBLEM);
        }
        // Only the overworld key allows sleep in this stub; the game instead asks whether the
        // current dimension type is natural.
        if (f_19853_.m_46472_() != Level.f_46428_) {
            return Optional.of(BedSleepingProblem.NOT_POSSIBLE_HERE);
        }
        if (Math.abs(m_20185_() - (pos.m_123341_() + 0.5)) > 3.0 || Math.abs(m_20186_() - pos.m_123342_()) > 2.0
                || Math.abs(m_20189_() - (pos.m_123343_() + 0.5)) > 3.0) {
            return Optional.of(BedSleepingProblem.TOO_FAR_AWAY);
        }
        if (f_19853_.m_46461_()) {
            return Optional.of(BedSleepingProblem.NOT_POSSIBLE_NOW);
        }
        if (!isCreative()) {
            AABB area = new AABB(pos.m_123341_() - 8.0, pos.m_123342_() - 5.0, pos.m_123343_() - 8.0,
                    pos.m_123341_() + 9.0, pos.m_123342_() + 6.0, pos.m_123343_() + 9.0);
            if (!f_19853_.m_45976_(Monster.class, area).isEmpty()) {
                return Optional.of(BedSleepingProblem.NOT_SAFE);
            }
        }
        // Unlike the game, this stub makes no bed obstruction check and sets no respawn point
        // before the player starts sleeping.
        startSleeping(pos);
        return Optional.empty();
    }
}
