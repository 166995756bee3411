// Stand-in for Minecraft (the host): WolfEntity.
package net.minecraft;

public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(8.0);
        method_6033(8.0f);
    }
}
