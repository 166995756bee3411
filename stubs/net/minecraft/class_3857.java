// Stand-in for Minecraft (the host): ThrownItemEntity, a thrown entity that carries an item.
package net.minecraft;

public abstract class class_3857 extends class_3855 implements class_3856 {
    private class_1799 item = class_1799.field_8037;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    /** Thrown by the owner: starts at the owner's eyes. */
    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        class_243 eyes = owner.method_33571();
        method_5814(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350);
        setOwner(owner);
        method_16940(stack);
    }

    public void method_16940(class_1799 stack) {
        this.item = stack.copyWithCount(1);
    }

    protected abstract class_1792 method_16942();

    @Override
    public class_1799 getStack() {
        return item.isEmpty() ? new class_1799(method_16942()) : item;
    }
}
