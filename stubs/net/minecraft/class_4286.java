// Stand-in for Minecraft (the host): CheckboxWidget, a box with a label that a click ticks or clears.
package net.minecraft;

public class class_4286 extends class_339 {
    private boolean checked;

    protected class_4286(int x, int y, class_2561 message, boolean checked) {
        // The width assumes six per character; the host measures the label with the text renderer.
        super(x, y, 17 + 4 + 6 * message.getString().length(), 17, message);
        this.checked = checked;
    }

    /** A builder for a checkbox (builder). */
    public static class_8929 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8929(message);
    }

    /** Is it checked (isChecked). */
    public boolean method_20372() {
        return checked;
    }

    @Override
    public void click(double fraction) {
        checked = !checked;
    }

    @Override
    public String describe() {
        return "checkbox " + (checked ? "[x] " : "[ ] ") + quoted(message);
    }

    /** CheckboxWidget.Builder. */
    public static class class_8929 {
        private final class_2561 message;
        private int x;
        private int y;
        private boolean checked;

        class_8929(class_2561 message) {
            this.message = message;
        }

        /** Sets the position (pos). */
        public class_8929 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** Sets whether it starts checked (checked). */
        public class_8929 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        /** Builds the checkbox (build). */
        public class_4286 method_54788() {
            return new class_4286(x, y, message, checked);
        }
    }
}
