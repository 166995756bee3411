// Stand-in for Minecraft (the host): World: blocks, entities, time, and the sounds, particles and
// explosions made in it (kept for the host to show).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public final class_5819 field_9229 = new class_5819(20251211L);
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected final Terrain terrain;
    private final class_5321<class_1937> key;
    private final boolean isClient;

    protected class_1937(class_5321<class_1937> key, Terrain terrain, boolean isClient) {
        this.key = key;
        this.terrain = terrain;
        this.isClient = isClient;
    }

    /** The entities in this world, removed ones left out. */
    public abstract List<class_1297> getEntities();

    public abstract long method_8510();

    public boolean method_8608() {
        return isClient;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    /**
     * Always null in this stub, unlike Minecraft, where a server world returns its server.
     */
    public MinecraftServer method_8503() {
        return null;
    }

    public Terrain getTerrain() {
        return terrain;
    }

    /**
     * Fixed at -64 here, while Minecraft takes the bottom from the dimension, 0 in the Nether.
     */
    public int method_31607() {
        return -64;
    }

    public class_3965 method_17742(class_3959 context) {
        return terrain.raycast(context.start, context.end);
    }

    public class_3610 method_8316(class_2338 pos) {
        return new class_3610(terrain.get(pos) == Terrain.Block.WATER);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, new class_243(x, y, z)));
    }

    public abstract boolean method_8649(class_1297 entity);

    abstract void removeEntity(class_1297 entity);

    /**
     * Only recorded in this stub: no block breaks, no entity is hurt and createFire is ignored,
     * unlike Minecraft.
     */
    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 source) {
        explosions.add(new Explosion(new class_243(x, y, z), power, source));
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public record Sound(class_3414 sound, class_243 pos) {
    }

    public record Particle(class_2394 type, class_243 pos, int count) {
    }

    public record Explosion(class_243 pos, float power, class_7867 source) {
    }

    /** ExplosionSourceType. */
    public enum class_7867 {
        field_40891
    }
}
