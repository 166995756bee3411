// Stand-in for Minecraft (the host): LivingEntity: health, attributes, status effects and hands.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_5134.Attribute, class_1324> attributes = new HashMap<>();
    private final List<class_1293> effects = new ArrayList<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private float health;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        attributes.put(class_5134.field_23716, new class_1324(20.0));
        attributes.put(class_5134.field_23721, new class_1324(1.0));
        health = 20.0f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.removeIf(effect -> !effect.tick());
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.MAIN_HAND);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, (float) method_5996(class_5134.field_23716).method_6194()));
    }

    /**
     * A new effect always replaces an old one of the same kind here; the game keeps the old one
     * unless the new one is stronger or longer.
     */
    public boolean method_6092(class_1293 effect) {
        effects.removeIf(old -> old.getEffect().equals(effect.getEffect()));
        return effects.add(effect);
    }

    public List<class_1293> getStatusEffects() {
        return effects;
    }

    public class_1324 method_5996(class_5134.Attribute attribute) {
        return attributes.get(attribute);
    }

    /**
     * Damage here only lowers health: no armor, resistance or hurt cooldown applies, and health
     * reaching 0 does not kill the entity.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        method_6033(health - amount);
        return true;
    }
}
