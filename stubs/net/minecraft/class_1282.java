// Stand-in for Minecraft (the host): DamageSource, and the entity's damage sources.
package net.minecraft;

public record class_1282(String type, class_1297 source, class_1297 attacker) {

    public static final class Sources {
        public class_1282 method_48811(class_1297 projectile, class_1297 owner) {
            return new class_1282("thrown", projectile, owner);
        }
    }
}
