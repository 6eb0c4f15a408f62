// Stand-in for Fabric API's Event: its invoker calls every registered listener in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T       invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                for (T listener : listeners) method.invoke(listener, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Returns null for any call; Fabric's invokers can return a result.
            return null;
        });
    }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
