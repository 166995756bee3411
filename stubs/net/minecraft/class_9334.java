// Stand-in for Minecraft (the host): DataComponentTypes, the components an ItemStack can hold.
package net.minecraft;

public final class class_9334 {
    public static final Type<class_9279> field_49628 = new Type<>("custom_data");

    private class_9334() {
    }

    public static final class Type<T> {
        private final String name;

        private Type(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
