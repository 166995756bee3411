// Stand-in for Minecraft (the host): Text, read as the host shows it (translated through the lang files).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, null, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(null, literal, new Object[0]);
    }

    static class_5250 method_43473() {
        return new class_5250(null, "", new Object[0]);
    }

    /** The text as a player reads it. */
    String getString();

    class_2583 getStyle();
}
