// Stand-in for Minecraft (the host): TooltipDisplayComponent.
package net.minecraft;

public final class class_10712 {
    public static final class_10712 DEFAULT = new class_10712();
}
