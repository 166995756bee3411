// Stand-in for Minecraft (the host): Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 {
    /** The title. */
    protected final class_2561 field_22785;
    /** The client (set by the host, or by the screen itself). */
    protected class_310 field_22787;
    /** The width. */
    public int field_22789;
    /** The height. */
    public int field_22790;
    /** The text renderer. */
    protected class_327 field_22793 = new class_327();

    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Adds the widgets (init); called when the screen is set and sized. */
    protected void method_25426() {
    }

    /** Adds a widget (addDrawableChild) and returns it. */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** Removes all widgets (clearChildren). */
    protected void method_37067() {
        children.clear();
    }

    /** Closes the screen (close). */
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }

    /** Renders the screen (render); the base draws nothing of its own. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Called by the host when the screen is set: sizes it and builds its widgets afresh. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    /** The widgets, in the order they were added. */
    public List<class_339> children() {
        return Collections.unmodifiableList(children);
    }

    public class_2561 getTitle() {
        return field_22785;
    }
}
