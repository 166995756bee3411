// Stand-in for Minecraft (the host): ServerCommandSource, who runs a command; feedback and errors go to its player's chat.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    public static final int ERROR_COLOR = 0xFF5555;

    private final class_1297 entity;
    private final int permissionLevel;

    public class_2168(class_1297 entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    /**
     * broadcastToOps is ignored here, while Minecraft also tells the other operators when it is
     * true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (entity instanceof class_3222 player) {
            player.method_64398(feedback.get());
        }
    }

    public void method_9213(class_2561 message) {
        if (entity instanceof class_3222 player) {
            player.method_64398(message instanceof class_5250 text ? text.method_27694(style -> style.method_36139(ERROR_COLOR)) : message);
        }
    }
}
