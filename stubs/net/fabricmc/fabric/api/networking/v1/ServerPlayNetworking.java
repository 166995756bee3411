// Replacement for Fabric API (not served here): the server's payload receivers. A payload that reaches
// the server is decoded with its registered codec and handed to the receiver of its id, if any.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_3244;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** A payload arrived on that connection: decode it and hand it to its receiver; one with no receiver is dropped. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3244 connection, class_8710.class_9154<T> id, class_2540 buf) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        class_9139<? super class_2540, T> codec = PayloadTypeRegistry.playC2S().get(id);
        if (handler == null || codec == null) {
            return;
        }
        T payload = codec.decode(buf);
        class_3222 player = connection.field_14140;
        MinecraftServer server = player.method_51469().method_8503();
        // The handler runs on the calling thread; Fabric calls it on the server thread.
        handler.receive(payload, new Context() {
            @Override
            public class_3222 player() {
                return player;
            }

            @Override
            public MinecraftServer server() {
                return server;
            }
        });
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }
}
