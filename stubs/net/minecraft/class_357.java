// Stand-in for Minecraft (the host): SliderWidget, a value from 0 to 1 set by clicking or dragging.
package net.minecraft;

import java.util.Locale;

public abstract class class_357 extends class_339 {
    /** The value, 0..1. */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Updates the message from the value (updateMessage). */
    protected abstract void method_25346();

    /** Applies the value (applyValue). */
    protected abstract void method_25344();

    /** Moves the slider to the fraction, as a drag does. */
    @Override
    public void click(double fraction) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, fraction));
        if (field_22753 != old) {
            method_25344();
            method_25346();
        }
    }

    @Override
    public String describe() {
        return "slider " + (message == null ? "" : message.getString())
            + " (" + String.format(Locale.ROOT, "%.2f", field_22753) + ")";
    }
}
