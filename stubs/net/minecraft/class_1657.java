// Stand-in for Minecraft (the host): PlayerEntity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    public int field_7520;
    public float field_7510;

    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    private final Map<class_3468.Stat, Integer> stats = new HashMap<>();

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.tick();
    }

    /**
     * A fixed 1.62 in this stub, unlike Minecraft, where eye height follows the pose and drops
     * when sneaking or swimming.
     */
    @Override
    public double getEyeHeight() {
        return 1.62;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public void method_7259(class_3468.Stat stat) {
        stats.merge(stat, 1, Integer::sum);
    }
}
