// Stand-in for Minecraft (the host): ClientWorld: the client's copy of the server world it is in.
// As the integrated server keeps it in sync, it shows that world's blocks, entities and time.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    private final class_3218 serverWorld;

    public class_638(class_3218 serverWorld) {
        super(serverWorld.method_27983(), serverWorld.getTerrain(), true);
        this.serverWorld = serverWorld;
    }

    public class_3218 getServerWorld() {
        return serverWorld;
    }

    @Override
    public List<class_1297> getEntities() {
        // This is the server world's own list, so both sides share entity objects. Minecraft's
        // client keeps its own copies.
        return serverWorld.getEntities();
    }

    @Override
    public long method_8510() {
        return serverWorld.method_8510();
    }

    /** The client spawns nothing of its own: entities come from the server. */
    @Override
    public boolean method_8649(class_1297 entity) {
        return false;
    }

    @Override
    void removeEntity(class_1297 entity) {
    }
}
