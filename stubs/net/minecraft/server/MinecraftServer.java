// Stand-in for Minecraft (the host): the integrated server: its worlds, players, commands and queued tasks.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.Terrain;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer implements Executor {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.DIMENSION, class_2960.method_60655("minecraft", "overworld"));

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Starts with an overworld whose floor is solid below floorY, and registers the commands. */
    public MinecraftServer(int floorY) {
        addWorld(new class_3218(this, OVERWORLD, new Terrain(floorY)));
        // This passes null registry access. Under Fabric, the real callback gets a non-null
        // CommandRegistryAccess.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.RegistrationEnvironment.INTEGRATED);
    }

    public void addWorld(class_3218 world) {
        worlds.put(world.method_27983(), world);
    }

    public class_3218 method_30002() {
        return worlds.get(OVERWORLD);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /** Queues a task for the start of the next tick, as the server thread runs them. */
    @Override
    public void execute(Runnable task) {
        // This always queues. Minecraft runs the task at once when called on the server thread.
        tasks.add(task);
    }

    /** A player joins: into the player list and the overworld, at that place. */
    public class_3222 join(String name, int permissionLevel, double x, double y, double z) {
        class_3222 player = new class_3222(method_30002(), name, permissionLevel);
        player.method_5814(x, y, z);
        playerManager.getPlayers().add(player);
        method_30002().method_8649(player);
        return player;
    }

    /** A player leaves: the connection closes, DISCONNECT fires, and the player is taken out. */
    public void disconnect(class_3222 player) {
        player.field_13987.close();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.getPlayers().remove(player);
        player.method_31472();
    }

    /** Runs a command line (without its slash) for a source; a syntax error goes back to the source as an error. */
    public int runCommand(class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    /** One game tick: queued tasks, then each world (its entities, then END_WORLD_TICK), then END_SERVER_TICK. */
    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        // Unlike Fabric on a real server, this stub fires no START_SERVER_TICK or
        // START_WORLD_TICK.
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
