// Stand-in for Minecraft (the host): ItemStack, an item, a count and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    private static final class_1792 AIR = new class_1792(new class_1792.class_1793());
    public static final class_1799 field_8037 = new class_1799(AIR, 0);

    private final class_1792 item;
    private int count;
    /**
     * Starts empty in this stub, so reads see only what was set, unlike Minecraft, where a stack
     * begins with its item's default components.
     */
    private final Map<class_9334.Type<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return isEmpty() ? AIR : item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9334.Type<T> type, T fallback) {
        Object value = components.get(type);
        return value == null ? fallback : (T) value;
    }

    public <T> void method_57379(class_9334.Type<T> type, T value) {
        components.put(type, value);
    }

    public class_1799 copyWithCount(int count) {
        class_1799 copy = new class_1799(method_7909(), count);
        copy.components.putAll(components);
        return copy;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return item == AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + class_7923.field_41178.getId(item);
    }
}
