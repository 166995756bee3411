// Stand-in for Minecraft (the host): TrackedDataHandler, the kind of a tracked value.
package net.minecraft;

public final class class_2941<T> {
    private final Class<T> type;

    class_2941(Class<T> type) {
        this.type = type;
    }

    public Class<T> type() {
        return type;
    }
}
