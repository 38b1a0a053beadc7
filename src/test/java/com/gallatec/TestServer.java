package com.gallatec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.server.Main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The one stand-in server of the test JVM (Fabric events are static, so a second start would
 * register every listener twice). Tests feed it console lines and read what it printed.
 */
final class TestServer {
    private TestServer() {}

    static final Path FOLDER = Path.of("target", "test-server");
    static final Path CONFIG = FOLDER.resolve("config").resolve("gallatec.json");

    static {
        try {
            // A child path sorts after its parent, so reverse order deletes files before their
            // folders. Each run then starts without a config and writes the defaults.
            if (Files.exists(FOLDER)) {
                try (Stream<Path> files = Files.walk(FOLDER)) {
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            Main.start(FOLDER);
        } catch (Exception e) {
            // A failed start fails class initialization, so every later use of this class in the
            // JVM throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the console lines and returns everything printed meanwhile. */
    static synchronized String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.line(line);
        } finally {
            System.setOut(console);
        }
        String out = printed.toString(StandardCharsets.UTF_8);
        // Echoed so the output still shows in the test log.
        console.print(out);
        return out;
    }

    static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    static JsonObject json() throws IOException {
        return JsonParser.parseString(config()).getAsJsonObject();
    }

    /** Edits the config file and reloads it, as an admin would. */
    static void edit(Consumer<JsonObject> change) throws IOException {
        JsonObject json = json();
        change.accept(json);
        // Gson writes this compactly, without the spacing of the file the server wrote.
        Files.writeString(CONFIG, json.toString());
        run("/gallatec reload");
    }

    /** Runs the body under an edited config, then puts the file back and reloads it. */
    static void withConfig(Consumer<JsonObject> change, Runnable body) throws IOException {
        String original = config();
        edit(change);
        try {
            body.run();
        } finally {
            // Restored even when the body fails, so later tests run on the original file.
            Files.writeString(CONFIG, original);
            run("/gallatec reload");
        }
    }

    static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    static void assertPrinted(String out, String... expected) {
        for (String text : expected) assertTrue(out.contains(text), () -> "missing \"" + text + "\" in:\n" + out);
    }

    static void assertNotPrinted(String out, String unexpected) {
        assertFalse(out.contains(unexpected), () -> "unexpected \"" + unexpected + "\" in:\n" + out);
    }
}
