// Stand-in for Minecraft (the host): ServerPlayNetworkHandler, the server's end of a player's connection.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;
    private boolean open = true;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public boolean method_48106() {
        return open;
    }

    public void close() {
        open = false;
    }
}
