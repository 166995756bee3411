// Stand-in for Minecraft (the host): Item.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    private final int maxCount;
    private final class_5321<class_1792> key;

    /**
     * A null key is accepted in this stub and later named air, unlike Minecraft, which throws when
     * an item is built without its id.
     */
    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.key = settings.key;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.PASS;
    }

    public boolean method_31568() {
        return true;
    }

    /** The host asks an item for its tooltip lines here (1.21.9); the base item adds none. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public int getMaxCount() {
        return maxCount;
    }

    public class_2561 getName() {
        return key == null ? class_2561.method_43470("air")
                : class_2561.method_43471("item." + key.method_29177().getNamespace() + "." + key.method_29177().getPath());
    }

    public static class class_1793 {
        private int maxCount = 64;
        private class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }

    /** TooltipContext. */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
