// Stand-in for Minecraft (the host): Stats.
package net.minecraft;

public final class class_3468 {
    public static final Type<class_1792> field_15372 = new Type<>("used");

    private class_3468() {
    }

    public static final class Type<T> {
        private final String name;

        private Type(String name) {
            this.name = name;
        }

        /**
         * Builds a new Stat on each call, where the game keeps one per value.
         */
        public Stat method_14956(T value) {
            return new Stat(name, value);
        }
    }

    public record Stat(String type, Object value) {
    }
}
