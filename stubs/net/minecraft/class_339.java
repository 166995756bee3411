// Stand-in for Minecraft (the host): ClickableWidget, the base of the screen's widgets.
package net.minecraft;

public abstract class class_339 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Sets the message (setMessage). */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    /** What a click does; fraction is where across the widget it lands (0 left, 1 right). */
    public void click(double fraction) {
    }

    /** The one line the host prints for this widget. */
    public abstract String describe();

    protected static String quoted(class_2561 text) {
        return "\"" + (text == null ? "" : text.getString()) + "\"";
    }
}
