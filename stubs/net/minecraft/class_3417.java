// Stand-in for Minecraft (the host): SoundEvents, the game's own sounds.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14757 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.ender_pearl.throw"));

    private class_3417() {
    }
}
