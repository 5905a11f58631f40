// Stand-in for Forge's RegisterEvent (not Forge's code): posted on the mod bus once per registry.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> forgeRegistry;

    public RegisterEvent(IForgeRegistry<?> forgeRegistry) {
        this.forgeRegistry = forgeRegistry;
    }

    public IForgeRegistry<?> getForgeRegistry() {
        return forgeRegistry;
    }
}
