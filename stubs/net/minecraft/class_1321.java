// Stand-in for Minecraft (the host): TameableEntity: an owner and sitting.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1314 {
    /**
     * Owner and sitting are plain fields here, not tracked data synced to clients as in the game.
     */
    private UUID owner;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void method_24346(boolean sitting) {
        this.sitting = sitting;
    }

    public boolean isSitting() {
        return sitting;
    }

    public void method_6174(class_1309 owner) {
        this.owner = owner.method_5667();
    }

    public UUID getOwnerUuid() {
        return owner;
    }
}
