// Stand-in for Minecraft (the host): ParticleEffect, a particle type by name.
package net.minecraft;

public final class class_2394 {
    private final String name;

    public class_2394(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
