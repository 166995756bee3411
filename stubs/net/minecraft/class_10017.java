// Stand-in for Minecraft (the host): EntityRenderState, what a renderer draws an entity from.
package net.minecraft;

public class class_10017 {
    public class_1799 itemStack = class_1799.field_8037;
}
