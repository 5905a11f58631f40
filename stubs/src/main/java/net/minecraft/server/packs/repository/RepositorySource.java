// Stand-in for Minecraft 1.19.2's RepositorySource (not the game's code): finds packs and hands them to a consumer.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void m_7686_(Consumer<Pack> consumer, Pack.PackConstructor packConstructor);
}
