// Stand-in for Minecraft (the host): ServerWorld: ticks its entities each game tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Terrain terrain) {
        super(key, terrain, false);
        this.server = server;
    }

    /** One game tick: time passes, every entity ticks, and the discarded ones are taken out after the pass. */
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481() && entity.method_73183() == this) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    @Override
    public List<class_1297> getEntities() {
        return entities.stream().filter(e -> !e.method_31481()).toList();
    }

    public Iterable<class_1297> method_27909() {
        return getEntities();
    }

    public class_1297 method_66347(UUID uuid) {
        return getEntities().stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    @Override
    public long method_8510() {
        return time;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entity.setWorld(this);
        return entities.add(entity);
    }

    @Override
    void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /**
     * Only records the particle on the world, where the game sends it to the players nearby.
     */
    public void method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, new class_243(x, y, z), count));
    }
}
