// Stand-in for Fabric API's Event: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Listeners in registration order; the invoker, made once from the live list, calls each of them. */
public final class Event<T> {
    private static final List<Event<?>> ALL = new CopyOnWriteArrayList<>();
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
        ALL.add(this);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    /** A fresh game start: every event forgets its listeners. */
    public static void clearAll() {
        for (Event<?> event : ALL) event.listeners.clear();
    }
}
