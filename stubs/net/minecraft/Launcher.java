// Stand-in for Minecraft (the host): the launcher. It loads the mods as Fabric Loader would (main, then
// client entrypoints), makes one world (solid floor below y = 64) with one operator player at 0.5 64 0.5,
// joins the client to it, then reads the player's words from standard input until `quit`.
package net.minecraft;

import com.talnoria.omnipearl.client.TargetPreviewManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public class Launcher {
    public static final String WORDS = "/<command>, give <n>, use, tick [n], look <yaw> <pitch>, summon <zombie|skeleton|creeper> <x> <y> <z>, "
            + "key <letter>, screen, click <n> [fraction], type <n> <text>, hover, status, quit";
    private static final Map<String, Function<class_1937, class_1588>> MOBS = Map.of(
            "zombie", world -> new class_1642(class_1299.ZOMBIE, world),
            "skeleton", world -> new class_1613(class_1299.SKELETON, world),
            "creeper", world -> new class_1548(class_1299.CREEPER, world));
    private static boolean modsLoaded;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    private int messagesShown;

    /** Loads the mods once, as Fabric Loader does at start: every main entrypoint, then every client one. */
    public static synchronized void loadMods(Path gameDir) {
        if (!modsLoaded) {
            modsLoaded = true;
            FabricLoader.getInstance().setGameDir(gameDir);
            // Only the main and client entrypoints run here; Fabric Loader also has a preLaunch
            // entrypoint, which this stub never calls.
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }

    /** A new world with its operator player, and the client joined to it. */
    public Launcher() {
        server = new MinecraftServer(64);
        player = server.join("Player", 4, 0.5, 64, 0.5);
        client = new class_310(player);
    }

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        loadMods(gameDir);
        Launcher launcher = new Launcher();
        System.out.println("World ready: Player stands at 0.5 64 0.5. Words: " + WORDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.print(launcher.run(line.trim()));
            if (line.trim().equals("quit")) {
                return;
            }
        }
        System.out.print(launcher.run("quit"));
    }

    /** Does what one line asks and answers what the player would see, chat included. */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        try {
            String[] words = line.split("\\s+");
            if (line.startsWith("/")) {
                server.runCommand(player.getCommandSource(), line.substring(1));
            } else if (!line.isEmpty()) {
                word(words, out);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.append("Not understood: ").append(line).append(" (").append(e.getMessage()).append("). Words: ").append(WORDS).append('\n');
        }
        for (; messagesShown < player.messages.size(); messagesShown++) {
            class_2561 message = player.messages.get(messagesShown);
            Integer color = message.getStyle().getColor();
            out.append(color != null && color == class_2168.ERROR_COLOR ? "[error] " : "[chat] ").append(message.getString()).append('\n');
        }
        return out.toString();
    }

    private void word(String[] words, StringBuilder out) {
        switch (words[0]) {
            case "give" -> {
                int count = Integer.parseInt(words[1]);
                class_1792 item = class_7923.field_41178.get(class_2960.method_60655("omnipearl", "omnipearl"));
                if (count < 1) {
                    throw new IllegalArgumentException("give needs a count of at least 1");
                }
                player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item, Math.min(count, item.getMaxCount())));
                out.append("Main hand: ").append(player.method_6047()).append('\n');
            }
            case "use" -> {
                class_1799 stack = player.method_6047();
                if (player.method_7357().isCoolingDown(stack)) {
                    out.append("The item is cooling down.\n");
                } else {
                    // The item's use is called straight on the server world and its result is only
                    // printed, whereas the game goes through its server interaction manager, which
                    // also puts any new stack the result carries back into the hand.
                    out.append("Used ").append(stack).append(": ")
                            .append(stack.method_7909().method_7836(player.method_51469(), player, class_1268.MAIN_HAND)).append('\n');
                }
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                // Server and client tick in lockstep here, one server tick and then one client
                // tick, while the game's integrated server ticks on its own thread.
                for (int i = 0; i < ticks; i++) {
                    server.tick();
                    client.tick();
                }
                out.append(ticks).append(" tick(s) passed.\n");
            }
            case "look" -> {
                player.method_36456(Float.parseFloat(words[1]));
                player.method_36457(Float.parseFloat(words[2]));
                out.append("Facing yaw ").append(player.method_36454()).append(" pitch ").append(player.method_36455()).append('\n');
            }
            case "summon" -> {
                var factory = MOBS.get(words[1]);
                if (factory == null) {
                    throw new IllegalArgumentException("no mob " + words[1]);
                }
                class_1588 mob = factory.apply(player.method_51469());
                mob.method_5814(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                player.method_51469().method_8649(mob);
                out.append("Summoned ").append(describe(mob)).append('\n');
            }
            case "key" -> {
                char letter = Character.toLowerCase(words[1].charAt(0));
                if (words[1].length() != 1 || letter < 'a' || letter > 'z') {
                    throw new IllegalArgumentException("key takes one letter");
                }
                class_304.onKeyPressed(GLFW.GLFW_KEY_A + (letter - 'a'));
                client.tick();
                out.append(client.currentScreen == null ? "No screen open.\n" : "Screen open: " + client.currentScreen.getTitle().getString() + "\n");
            }
            case "screen" -> showScreen(out);
            case "click" -> {
                class_339 widget = widget(words[1]);
                widget.click(words.length > 2 ? Double.parseDouble(words[2]) : 0.5);
                showScreen(out);
            }
            case "type" -> {
                if (!(widget(words[1]) instanceof class_342 field)) {
                    throw new IllegalArgumentException("widget " + words[1] + " is not a text field");
                }
                field.method_1852(words.length > 2 ? String.join(" ", java.util.Arrays.copyOfRange(words, 2, words.length)) : "");
                out.append(words[1]).append(": ").append(field.describe()).append('\n');
            }
            case "hover" -> {
                class_1799 stack = player.method_6047();
                out.append(stack.method_7909().getName().getString()).append('\n');
                stack.method_7909().method_67187(stack, class_1792.class_9635.DEFAULT, class_10712.DEFAULT,
                        text -> out.append("  ").append(text.getString()).append('\n'), class_1836.BASIC);
            }
            case "status" -> status(out);
            case "quit" -> {
                server.disconnect(player);
                out.append("Player left the game.\n");
            }
            default -> throw new IllegalArgumentException("unknown word " + words[0]);
        }
    }

    private class_339 widget(String number) {
        if (client.currentScreen == null) {
            throw new IllegalArgumentException("no screen is open");
        }
        return client.currentScreen.children().get(Integer.parseInt(number) - 1);
    }

    private void showScreen(StringBuilder out) {
        class_437 screen = client.currentScreen;
        if (screen == null) {
            out.append("No screen open.\n");
            return;
        }
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        out.append("Screen: ").append(String.join(" | ", context.drawnTexts())).append('\n');
        for (int i = 0; i < screen.children().size(); i++) {
            out.append("  ").append(i + 1).append(". ").append(screen.children().get(i).describe()).append('\n');
        }
    }

    private void status(StringBuilder out) {
        out.append(String.format(Locale.ROOT, "Player at %.2f %.2f %.2f, yaw %.1f pitch %.1f, health %.1f/%.1f, food %d (saturation %.1f), xp level %d (%.2f)%n",
                player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455(),
                player.method_6032(), player.method_5996(class_5134.field_23716).method_6194(), player.method_7344().method_7586(),
                player.method_7344().method_7589(), player.field_7520, player.field_7510));
        class_1799 held = player.method_6047();
        out.append("Main hand: ").append(held).append(held.isEmpty() ? "" : " " + held.method_58695(class_9334.field_49628, class_9279.field_49302)).append('\n');
        out.append("Entities:\n");
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.getEntities()) {
                if (entity != player) {
                    out.append("  ").append(describe(entity)).append('\n');
                }
            }
        }
        Map<String, Integer> particles = new TreeMap<>();
        client.field_1713.particles.forEach(p -> particles.merge("client " + p.type(), p.count(), Integer::sum));
        client.field_1713.particles.clear();
        for (class_3218 world : server.method_3738()) {
            world.particles.forEach(p -> particles.merge(p.type().toString(), p.count(), Integer::sum));
            world.sounds.forEach(s -> out.append("Sound ").append(s.sound()).append(" at ").append(s.pos()).append('\n'));
            world.explosions.forEach(e -> out.append("Explosion of power ").append(e.power()).append(" at ").append(e.pos()).append('\n'));
            world.particles.clear();
            world.sounds.clear();
            world.explosions.clear();
        }
        out.append("Particles since last status: ").append(particles.isEmpty() ? "none" : particles).append('\n');
        class_2338 target = TargetPreviewManager.getCurrentTargetBlock();
        out.append("Target block: ").append(target == null ? "none" : target).append('\n');
    }

    private String describe(class_1297 entity) {
        StringBuilder line = new StringBuilder(entity.getType() + " #" + entity.method_5628() + " at " + entity.getPos());
        class_1297 owner = entity instanceof class_1676 projectile ? projectile.method_24921() : null;
        if (entity instanceof class_1321 tameable && tameable.getOwnerUuid() != null) {
            owner = server.method_3760().method_14602(tameable.getOwnerUuid());
            line.append(tameable.isSitting() ? ", sitting" : ", not sitting");
        }
        if (owner != null) {
            line.append(", owner ").append(owner instanceof class_3222 p ? p.getName() : owner.toString());
        }
        if (entity instanceof class_1309 living) {
            line.append(String.format(Locale.ROOT, ", health %.1f", living.method_6032()));
            living.getStatusEffects().forEach(e -> line.append(", ").append(e.getEffect().name()).append(" (").append(e.getDuration()).append(" ticks)"));
        }
        if (entity instanceof class_1308 mob && mob.method_5968() != null) {
            line.append(", targeting ").append(mob.method_5968().getType()).append(" #").append(mob.method_5968().method_5628());
        }
        if (entity.isGlowing()) {
            line.append(", glowing");
        }
        class_897<?> renderer = client.renderers.get(entity.getType());
        if (renderer != null) {
            line.append(", drawn by ").append(renderer.getClass().getSimpleName());
        }
        return line.toString();
    }
}
