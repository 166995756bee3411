// Stand-in for Minecraft (the host): ParticleManager: keeps each particle added, by type and place.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public final List<class_1937.Particle> particles = new ArrayList<>();

    public void method_3056(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Velocity is dropped here; Minecraft passes it on to the particle it creates.
        particles.add(new class_1937.Particle(particle, new class_243(x, y, z), 1));
    }
}
