// Stand-in for Minecraft (the host): ProjectileEntity: an owner, a throw, and what it does on a hit.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void setOwner(class_1297 owner) {
        this.owner = owner;
    }

    /** Sets the velocity along the shooter's pitch and yaw, at that speed, with a random spread scaled by divergence. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        // The shooter's own motion is not added here, unlike Minecraft.
        double x = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double y = -Math.sin(Math.toRadians(pitch + roll));
        double z = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        class_243 direction = new class_243(x, y, z);
        direction = direction.method_1021(1.0 / direction.method_1033());
        class_5819 random = method_73183().method_8409();
        class_243 spread = new class_243(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).method_1021(0.0075 * divergence);
        method_18799(direction.method_1019(spread).method_1021(speed));
    }

    /** Hands a hit to the entity or block hit handler. */
    protected void onCollision(class_239 hit) {
        if (hit instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hit instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
    }
}
