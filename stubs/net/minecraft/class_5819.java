// Stand-in for Minecraft (the host): Random.
package net.minecraft;

import java.util.Random;

/**
 * Minecraft's Random is an interface, not a class.
 */
public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public double nextGaussian() {
        return random.nextGaussian();
    }
}
