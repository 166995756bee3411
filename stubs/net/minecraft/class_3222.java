// Stand-in for Minecraft (the host): ServerPlayerEntity, with the chat messages the server sent it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public final List<class_2561> messages = new ArrayList<>();
    private final String name;
    private final int permissionLevel;

    public class_3222(class_3218 world, String name, int permissionLevel) {
        super(world);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    /**
     * Only records the message, where the game sends it over the player's connection.
     */
    public void method_64398(class_2561 message) {
        messages.add(message);
    }

    public String getName() {
        return name;
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, permissionLevel);
    }
}
