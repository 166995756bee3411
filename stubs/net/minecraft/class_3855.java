// Stand-in for Minecraft (the host): ThrownEntity: flies by its velocity, hits blocks and living entities,
// slows by drag (0.99 in air, 0.8 in water) and falls by gravity (0.03) each tick.
package net.minecraft;

public abstract class class_3855 extends class_1676 {
    private static final double GRAVITY = 0.03;

    protected class_3855(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 start = getPos();
        class_239 hit = method_73183().method_17742(new class_3959(start, start.method_1019(method_18798()),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        class_3966 entityHit = findEntityHit(start, hit.method_17784());
        if (entityHit != null) {
            hit = entityHit;
        }
        class_243 next = hit.method_17784();
        method_5814(next.field_1352, next.field_1351, next.field_1350);
        if (hit.method_17783() != class_239.class_240.MISS) {
            onCollision(hit);
        }
        if (method_31481()) {
            return;
        }
        boolean inWater = method_73183().method_8316(class_2338.method_49638(getPos())).method_15767(class_3486.field_15517);
        class_243 velocity = method_18798().method_1021(inWater ? 0.8 : 0.99);
        method_18799(hasNoGravity() ? velocity : velocity.method_1031(0, -GRAVITY, 0));
    }

    /** The nearest living entity, other than the owner, whose box the segment crosses. */
    private class_3966 findEntityHit(class_243 start, class_243 end) {
        class_3966 nearest = null;
        double nearestFraction = Double.MAX_VALUE;
        for (class_1297 entity : method_73183().getEntities()) {
            // Only living entities count and the owner is always skipped, unlike the game, which
            // tests any entity a projectile can hit and skips the owner only until the projectile
            // has left it.
            if (!(entity instanceof class_1309) || entity == method_24921() || entity == this) {
                continue;
            }
            double fraction = entity.method_5829().method_1014(0.3).clip(start, end);
            if (fraction >= 0 && fraction < nearestFraction) {
                nearestFraction = fraction;
                class_243 at = start.method_1019(end.method_1020(start).method_1021(fraction));
                nearest = new class_3966(entity, at);
            }
        }
        return nearest;
    }
}
