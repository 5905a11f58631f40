// Stand-in for Minecraft 1.19.2's FolderPackResources (not the game's code): a resource pack in a folder (<type dir>/<namespace>/<path>).
package net.minecraft.server.packs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;

public class FolderPackResources implements PackResources {
    protected final File folder;

    public FolderPackResources(File folder) {
        this.folder = folder;
    }

    private File file(PackType type, ResourceLocation location) {
        return new File(folder, type.m_10305_() + "/" + location.m_135827_() + "/" + location.m_135815_());
    }

    @Override
    public InputStream m_8031_(PackType type, ResourceLocation location) throws IOException {
        File file = file(type, location);
        if (!file.isFile()) {
            // Minecraft throws its own FileNotFoundException subclass naming the pack; this stub
            // throws a plain one with the file path.
            throw new FileNotFoundException(file.getPath());
        }
        return new FileInputStream(file);
    }

    @Override
    public boolean m_7211_(PackType type, ResourceLocation location) {
        return file(type, location).isFile();
    }

    @Override
    public String m_8017_() {
        return folder.getName();
    }

    @Override
    public void close() {
    }
}
