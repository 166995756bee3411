// Stand-in for Minecraft (the host): EntityType, which makes entities of one kind.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, 0.6f, 0.85f);
    public static final class_1299<class_3222> PLAYER = vanilla("player", null, 0.6f, 1.8f);
    public static final class_1299<class_1642> ZOMBIE = vanilla("zombie", class_1642::new, 0.6f, 1.95f);
    public static final class_1299<class_1613> SKELETON = vanilla("skeleton", class_1613::new, 0.6f, 1.99f);
    public static final class_1299<class_1548> CREEPER = vanilla("creeper", class_1548::new, 0.6f, 1.7f);

    private final Factory<T> factory;
    private final class_4048 dimensions;
    private final class_2960 id;

    public class_1299(Factory<T> factory, class_4048 dimensions, class_2960 id) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.id = id;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, Factory<T> factory, float width, float height) {
        return new class_1299<>(factory, class_4048.method_18385(width, height), class_2960.method_60655("minecraft", name));
    }

    /**
     * PLAYER has no factory, so creating it throws a NullPointerException here, where the game's
     * create gives null.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
