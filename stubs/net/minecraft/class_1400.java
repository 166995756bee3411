// Stand-in for Minecraft (the host): ActiveTargetGoal, a goal to target mobs of a class.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    /**
     * Arguments are dropped here; Minecraft's goal keeps and uses them.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) {
    }
}
