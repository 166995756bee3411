// Stand-in for Minecraft (the host): StatusEffects.
package net.minecraft;

public final class class_1294 {
    public static final Effect field_5904 = new Effect("speed");
    public static final Effect field_5910 = new Effect("strength");
    public static final Effect field_5907 = new Effect("resistance");
    public static final Effect field_5924 = new Effect("regeneration");
    public static final Effect field_5912 = new Effect("glowing");

    private class_1294() {
    }

    /**
     * An effect here is a bare name, not a registered StatusEffect as in the game.
     */
    public record Effect(String name) {
    }
}
