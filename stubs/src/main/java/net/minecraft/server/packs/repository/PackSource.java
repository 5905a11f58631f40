// Stand-in for Minecraft 1.19.2's PackSource (not the game's code): where a pack comes from; DEFAULT leaves its name as it is.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public interface PackSource {
    PackSource f_10527_ = name -> name;

    Component m_10540_(Component name);
}
