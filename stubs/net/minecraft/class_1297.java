// Stand-in for Minecraft (the host): Entity.
package net.minecraft;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    protected final class_2945 field_6011;
    public int field_6012;
    public double field_6017;
    public boolean field_6007;
    public boolean field_6037;

    private final class_1299<?> type;
    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.ZERO;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean removed;
    private boolean glowing;
    private boolean invisible;
    private boolean silent;
    private boolean noGravity;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Ticking only counts age here; the game's Entity.tick also runs baseTick, with its fire,
     * water and portal checks.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_73183() {
        return world;
    }

    void setWorld(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 getPos() {
        return new class_243(method_23317(), method_23318(), method_23321());
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public class_243 method_5720() {
        double pitchRad = Math.toRadians(method_36455());
        double yawRad = Math.toRadians(-method_36454());
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * Every entity looks from 0.85 of its height here, so a player 1.8 tall has its eyes 1.53
     * above its feet, not at the game's 1.62.
     */
    public double getEyeHeight() {
        return type.getDimensions().height() * 0.85;
    }

    public class_243 method_33571() {
        return new class_243(method_23317(), method_23318() + getEyeHeight(), method_23321());
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public class_238 method_5829() {
        double half = type.getDimensions().width() / 2.0;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
                method_23317() + half, method_23318() + type.getDimensions().height(), method_23321() + half);
    }

    public double method_5858(class_1297 other) {
        double dx = method_23317() - other.method_23317();
        double dy = method_23318() - other.method_23318();
        double dz = method_23321() - other.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean method_5767() {
        return invisible;
    }

    /**
     * The player argument is ignored; in the game, spectators and teammates who can see friendly
     * invisibles also see the entity.
     */
    public boolean method_5756(class_1657 player) {
        return method_5767();
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }

    /** No entity rides another in the stand-in. */
    public boolean method_5765() {
        return false;
    }

    public void method_33567(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** Teleports into a world: moves there, and into that world's entities when it is another one. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        // The same object moves to the other world here, whereas the game moves a non-player
        // entity across worlds as a new copy.
        if (world != this.world) {
            this.world.removeEntity(this);
            this.world = world;
            world.method_8649(this);
        }
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        return true;
    }

    public class_1282.Sources method_48923() {
        return new class_1282.Sources();
    }

    /** Only living entities take damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    @Override
    public String toString() {
        return type + "#" + id;
    }
}
