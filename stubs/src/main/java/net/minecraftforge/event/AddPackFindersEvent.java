// Stand-in for Forge's AddPackFindersEvent (not Forge's code): collects the repository sources for a pack type.
package net.minecraftforge.event;

import java.util.function.Consumer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final Consumer<RepositorySource> sources;

    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) {
        this.packType = packType;
        this.sources = sources;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.accept(source);
    }
}
