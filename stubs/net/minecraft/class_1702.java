// Stand-in for Minecraft (the host): HungerManager.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0f;

    public int method_7586() {
        return foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float method_7589() {
        return saturation;
    }

    public void method_7581(float saturation) {
        this.saturation = saturation;
    }
}
