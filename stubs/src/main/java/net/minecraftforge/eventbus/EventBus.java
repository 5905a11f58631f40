// Stand-in for Forge's EventBus (not Forge's code): listeners by event class, called in the order they were added.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Ignores listener priority, so handlers run in the order they were added, while Forge runs higher
 * SubscribeEvent priorities first.
 */
public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Listener> kept = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires " + params.length
                        + " arguments. Event handler methods must require a single argument of type Event.");
            }
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(params[0]) && method.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                generic = p.getActualTypeArguments()[0];
                if (generic instanceof ParameterizedType inner) {
                    generic = inner.getRawType();
                }
            }
            method.setAccessible(true);
            Object owner = isClass ? null : target;
            boolean receiveCanceled = method.getAnnotation(SubscribeEvent.class).receiveCanceled();
            listeners.add(new Listener(params[0], generic, receiveCanceled, event -> {
                try {
                    method.invoke(owner, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
        }
        listeners.add(new Listener(type, null, false, event -> consumer.accept((T) event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (!listener.type.isInstance(event) || event.isCanceled() && !listener.receiveCanceled) {
                continue;
            }
            if (listener.generic != null && !listener.generic.equals(((GenericEvent<?>) event).getGenericType())) {
                continue;
            }
            listener.call.accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    /**
     * clear and keepAddedBy exist only in this stub: clear drops every listener except those added
     * inside a keepAddedBy action.
     */
    public void clear() {
        listeners.retainAll(kept);
    }

    public void keepAddedBy(Runnable action) {
        int before = listeners.size();
        action.run();
        kept.addAll(listeners.subList(before, listeners.size()));
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException r) {
            return r;
        }
        if (cause instanceof Error e) {
            throw e;
        }
        return new RuntimeException(cause);
    }

    private record Listener(Class<?> type, Type generic, boolean receiveCanceled, Consumer<Event> call) {
    }
}
