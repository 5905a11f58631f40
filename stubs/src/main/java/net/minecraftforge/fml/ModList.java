// Stand-in for Forge's ModList (not Forge's code): the ids of the loaded mods, set by the launcher.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    public Set<String> getLoaded() {
        return mods;
    }

    public void setLoaded(Collection<String> modIds) {
        mods.clear();
        mods.addAll(modIds);
    }
}
