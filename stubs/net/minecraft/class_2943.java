// Stand-in for Minecraft (the host): TrackedDataHandlerRegistry.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<class_1799> field_13322 = new class_2941<>(class_1799.class);
    public static final class_2941<Boolean> field_13323 = new class_2941<>(Boolean.class);
    public static final class_2941<Integer> field_13327 = new class_2941<>(Integer.class);

    private class_2943() {
    }
}
