// Stand-in for Minecraft (the host): TextFieldWidget, an editable line of text.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** Sets the text (setText), cut to the max length. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** The text (getText). */
    public String method_1882() {
        return text;
    }

    /** Sets the max length (setMaxLength), cutting the current text if it is longer. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
    }

    @Override
    public String describe() {
        return "text field \"" + text + "\" (" + (message == null ? "" : message.getString()) + ")";
    }
}
