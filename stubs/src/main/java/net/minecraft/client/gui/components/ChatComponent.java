// Stand-in for Minecraft 1.19.2's ChatComponent (not the game's code): shows what the local player was told since the last clear.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final Minecraft minecraft;
    private List<Component> clearedList;
    private int clearedAt;

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public List<Component> messages() {
        if (minecraft.f_91074_ == null) {
            return List.of();
        }
        List<Component> all = minecraft.f_91074_.serverPlayer.messages;
        int from = all == clearedList ? Math.min(clearedAt, all.size()) : 0;
        return List.copyOf(all.subList(from, all.size()));
    }

    public void m_93795_(boolean clearSentMsgHistory) {
        if (minecraft.f_91074_ != null) {
            clearedList = minecraft.f_91074_.serverPlayer.messages;
            clearedAt = clearedList.size();
        }
    }
}
