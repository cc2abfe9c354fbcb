// Stand-in for the game's CycleButton: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

/** Shows "label: value"; a press moves to the next value and tells the listener. */
public class CycleButton<T> extends AbstractButton {
    private final Component label;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final OnValueChange<T> onValueChange;
    private int index;

    CycleButton(int x, int y, int width, int height, Component label, List<T> values, Function<T, Component> valueText,
            int index, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.valueText = valueText;
        this.index = index;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initial) {
        return new Builder<>(List.of(true, false), v -> v ? on : off, initial ? 0 : 1);
    }

    public T getValue() {
        return values.get(index);
    }

    @Override
    public void onPress() {
        // Unlike the game, where holding Shift steps back, a press here always steps forward,
        // wrapping from the last value to the first.
        index = (index + 1) % values.size();
        updateMessage();
        onValueChange.onValueChange(this, getValue());
    }

    private void updateMessage() {
        setMessage(label.copy().append(Component.literal(": ")).append(valueText.apply(getValue())));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final Function<T, Component> valueText;
        private final int index;

        Builder(List<T> values, Function<T, Component> valueText, int index) {
            this.values = values;
            this.valueText = valueText;
            this.index = index;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, values, valueText, index, onValueChange);
        }
    }
}
