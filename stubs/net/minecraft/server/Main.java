// Stand-in for Minecraft's dedicated server: it loads the mod as Fabric Loader would and reads console lines (see README).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Main {
    private Main() {}

    /** The server folder; the mod's config lives in its config/. */
    public static Path folder = Path.of("run");

    private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    /** Everyone who joined this run, so a player who leaves and rejoins keeps place and inventory. */
    private static final Map<String, class_3222> KNOWN = new HashMap<>();
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        start(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            line(line);
        }
        stop();
    }

    /** Creates each class under entrypoints.main of fabric.mod.json, then fires command registration. */
    public static void start(Path serverFolder) throws Exception {
        folder = serverFolder;
        server = new MinecraftServer();
        JsonObject mod;
        // Only this one mod's fabric.mod.json and its main entrypoints are loaded; Fabric Loader
        // reads every mod and more kinds of entrypoint.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // The registry access is null here, though Fabric hands callbacks a real one; no server
        // starting or started events are fired.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, class_2170.class_5364.field_25420);
        System.out.println("Done");
    }

    public static void stop() {
        // Only the stopping event fires; Fabric also fires a stopped event after shutdown.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        System.out.println("Stopping the server");
    }

    /** Runs one console line, then one server tick. */
    public static void line(String line) {
        try {
            // Only leading blanks go: a trailing space is part of what "tab" completes.
            run(line.stripLeading(), line.trim().split(" +"));
        } catch (Exception e) {
            System.out.println("[Server] error: " + e.getMessage());
        }
        // Ticks advance only after a console line or through the tick and sleep lines, not twenty
        // times a second as on Minecraft's server.
        tick();
    }

    private static void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    private static void run(String line, String[] w) throws Exception {
        if (line.startsWith("/")) {
            command(new class_2168(server, null), line.substring(1));
            return;
        }
        switch (w[0]) {
            case "join" -> {
                // A rejoining player is the same object, whereas Minecraft builds a new player
                // entity at each login.
                class_3222 player = KNOWN.computeIfAbsent(w[1], name -> {
                    class_3222 created = new class_3222(name, world("minecraft:overworld"));
                    // New players start at 0.5, 64, 0.5 rather than at the world spawn.
                    created.method_48105(created.method_51469(), 0.5, 64, 0.5, Set.of(), 0, 0, false);
                    return created;
                });
                server.method_3760().method_14571().add(player);
                // The packet sender passed to join listeners is null, unlike Fabric's.
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
                where(player);
            }
            case "leave" -> {
                class_3222 player = player(w[1]);
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
                server.method_3760().method_14571().remove(player);
            }
            case "op" -> player(w[1]).permissionLevel = Integer.parseInt(w[2]);
            case "tab" -> System.out.println("[" + w[1] + "] suggestions: "
                    + String.join(", ", DISPATCHER.suggest(line.substring(line.indexOf('/') + 1), player(w[1]).method_64396())));
            case "click" -> {
                class_3222 player = player(w[1]);
                class_1703 screen = player.field_7512;
                if (screen == null || !screen.method_7597(player)) throw new IllegalStateException(w[1] + " has no screen open");
                String how = w.length > 3 ? w[3] : "";
                screen.method_7593(Integer.parseInt(w[2]), how.equals("right") ? 1 : 0,
                        how.equals("shift") ? class_1713.field_7794 : class_1713.field_7790, player);
            }
            case "tp" -> {
                class_3222 player = player(w[1]);
                class_3218 world = w.length > 5 ? world(w[5]) : player.method_51469();
                player.method_48105(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        Set.of(), player.method_36454(), player.method_36455(), false);
            }
            case "hit" -> {
                class_3222 victim = player(w[2]);
                class_1297 attacker = w[1].equals("zombie") ? new class_1309("Zombie", UUID.randomUUID(), victim.method_51469()) : player(w[1]);
                victim.method_64397(victim.method_51469(), new class_1282(attacker), Float.parseFloat(w[3]));
            }
            case "give" -> {
                class_1792 item = class_7923.field_41178.method_17966(class_2960.method_60654(w[2]))
                        .orElseThrow(() -> new IllegalArgumentException("unknown item " + w[2]));
                player(w[1]).method_7270(new class_1799(item, Integer.parseInt(w[3])));
            }
            case "xp" -> player(w[1]).field_7520 = Integer.parseInt(w[2]);
            case "inv" -> {
                class_1661 inventory = player(w[1]).method_31548();
                for (int i = 0; i < inventory.method_5439(); i++) {
                    if (!inventory.method_5438(i).method_7960()) System.out.println("[Server] slot " + i + ": " + inventory.method_5438(i));
                }
            }
            case "where" -> where(player(w[1]));
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(w[1]); i++) tick();
            }
            case "sleep" -> {
                for (int i = 0; i < Double.parseDouble(w[1]) * 20; i++) {
                    Thread.sleep(50);
                    tick();
                }
            }
            default -> {
                if (w.length < 2 || !w[1].startsWith("/")) throw new IllegalArgumentException("unknown line: " + line);
                command(player(w[0]).method_64396(), line.substring(line.indexOf('/') + 1));
            }
        }
    }

    /** A command the dispatcher rejects is told to whoever typed it. */
    private static void command(class_2168 source, String command) {
        try {
            DISPATCHER.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    private static class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static class_3218 world(String id) {
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
        class_3218 world = server.method_3847(key);
        if (world == null) throw new IllegalArgumentException("no world " + id);
        return world;
    }

    private static void where(class_3222 player) {
        System.out.println("[Server] " + player.method_5477().getString() + " is in " + player.method_51469().method_27983().method_29177()
                + " at " + player.method_23317() + ", " + player.method_23318() + ", " + player.method_23321());
    }
}
