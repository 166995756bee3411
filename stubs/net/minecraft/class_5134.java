// Stand-in for Minecraft (the host): EntityAttributes.
package net.minecraft;

public final class class_5134 {
    public static final Attribute field_23716 = new Attribute("max_health");
    public static final Attribute field_23721 = new Attribute("attack_damage");

    private class_5134() {
    }

    public record Attribute(String name) {
    }
}
