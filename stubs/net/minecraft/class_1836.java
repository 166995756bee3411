// Stand-in for Minecraft (the host): TooltipType.
package net.minecraft;

public enum class_1836 {
    BASIC
}
