// Stand-in for Minecraft (the host): StatusEffectInstance, an effect that runs down a tick at a time.
package net.minecraft;

public class class_1293 {
    private final class_1294.Effect effect;
    private int duration;

    /**
     * Ignores the amplifier and both flags, unlike Minecraft.
     */
    public class_1293(class_1294.Effect effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.effect = effect;
        this.duration = duration;
    }

    public class_1294.Effect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    /** One tick passes; false once the effect has run out. */
    boolean tick() {
        return --duration > 0;
    }
}
