// Stand-in for the game's component holder: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.core.component;

public interface DataComponentHolder {
    /** The raw stored value for a type, or null. */
    Object getComponentValue(DataComponentType<?> type);

    @SuppressWarnings("unchecked")
    default <T> T get(DataComponentType<? extends T> type) {
        return (T) getComponentValue(type);
    }

    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }
}
