// Stand-in for Minecraft (the host): MinecraftClient: the player's view of the integrated server, its
// screen, its particles, and the renderers it draws entities with. Nothing is drawn to pixels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_702 field_1713 = new class_702();
    public class_437 currentScreen;
    public final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_3222 serverPlayer;

    /** Joins the client to the integrated server as that player. */
    public class_310(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        instance = this;
        syncWorld();
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The server's end of this client's connection. */
    public class_3244 getConnection() {
        return serverPlayer.field_13987;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            // The size is fixed at 640 by 360 here; the host uses the window's scaled size.
            screen.init(this, 640, 360);
        }
    }

    /** One client tick: END_CLIENT_TICK, then the entities of the world are drawn. */
    public void tick() {
        syncWorld();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        for (class_1297 entity : field_1687.getEntities()) {
            draw(entity);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void draw(class_1297 entity) {
        class_897 renderer = renderers.computeIfAbsent(entity.getType(), type -> {
            class_5617 factory = EntityRendererRegistry.get(type);
            return factory == null ? null : factory.create(new class_5617.class_5618());
        });
        if (renderer != null) {
            renderer.updateRenderState(entity, renderer.method_55269());
        }
    }

    private void syncWorld() {
        if (field_1687 == null || field_1687.getServerWorld() != serverPlayer.method_51469()) {
            field_1687 = new class_638(serverPlayer.method_51469());
            field_1724 = new class_746(field_1687, serverPlayer);
        }
    }
}
