// Stand-in for Minecraft (the host): EntityRenderer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    public abstract class_10017 method_55269();

    /** Fills the render state from the entity, before drawing. */
    public void updateRenderState(T entity, class_10017 state) {
    }
}
