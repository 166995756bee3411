// Stand-in for Minecraft (the host): TagKey, a named set (here only of fluids).
package net.minecraft;

public record class_6862(class_2960 id) {
}
