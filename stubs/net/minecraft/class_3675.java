// Stand-in for Minecraft (the host): InputUtil.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** InputUtil.Type. */
    public enum class_307 {
        field_1668
    }
}
