// Stand-in for Minecraft 1.19.2's PackResources (not the game's code): reads the files of a resource pack.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;

public interface PackResources extends AutoCloseable {
    InputStream m_8031_(PackType type, ResourceLocation location) throws IOException;

    boolean m_7211_(PackType type, ResourceLocation location);

    String m_8017_();

    @Override
    void close();
}
