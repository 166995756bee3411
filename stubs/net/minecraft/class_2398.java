// Stand-in for Minecraft (the host): ParticleTypes.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11214 = new class_2394("portal");
    public static final class_2394 field_11207 = new class_2394("end_rod");
    public static final class_2394 field_23190 = new class_2394("reverse_portal");

    private class_2398() {
    }
}
