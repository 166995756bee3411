// Stand-in for Minecraft (the host): HuskEntity, a hostile mob (a zombie).
package net.minecraft;

public class class_1576 extends class_1642 {
    public class_1576(class_1299<? extends class_1576> type, class_1937 world) {
        super(type, world);
    }
}
