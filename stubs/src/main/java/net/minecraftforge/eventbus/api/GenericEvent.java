// Stand-in for Forge's GenericEvent (not Forge's code): an event for one type, such as AttachCapabilitiesEvent<Entity>.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
