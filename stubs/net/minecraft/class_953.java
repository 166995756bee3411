// Stand-in for Minecraft (the host): FlyingItemEntityRenderer, draws an entity as its item.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    public class_953(class_5617.class_5618 context) {
        super(context);
    }

    public class_10017 method_62547() {
        return new class_10017();
    }

    @Override
    public class_10017 method_55269() {
        return method_62547();
    }

    @Override
    public void updateRenderState(T entity, class_10017 state) {
        state.itemStack = entity.getStack();
    }
}
