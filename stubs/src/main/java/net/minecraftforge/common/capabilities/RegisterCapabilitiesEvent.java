// Stand-in for Forge's RegisterCapabilitiesEvent (not Forge's code): registers a capability by its type.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName(), true);
    }
}
