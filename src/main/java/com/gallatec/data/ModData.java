/*
 * Holds all of the mod's saved state and settings as public fields and moves them to and from one
 * pretty-printed JSON file with Gson. A caller builds it with the file path and calls load, which
 * either writes the defaults when the file is missing or copies each value read onto this
 * instance, keeping defaults for absent or invalid ones. Other code changes the fields directly,
 * and those changes reach disk only through save.
 */
package com.gallatec.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModData {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Marked transient so Gson neither writes the path to the JSON nor reads it back.
     */
    private final transient Path file;

    public Location spawn;
    public Map<String, Map<String, HomeEntry>> playerHomes = new HashMap<>();

    public RtpSettings rtp = new RtpSettings();
    public CombatSettings combat = new CombatSettings();
    public TpaSettings tpa = new TpaSettings();
    public Map<String, Long> combatEndMillis = new HashMap<>();
    public int maxHomes = 10;

    /**
     * Wrapped in a LinkedHashMap because Map.ofEntries returns an immutable map and load calls
     * putAll on this one.
     */
    public Map<String, String> commandPermissions = new LinkedHashMap<>(Map.ofEntries(
            Map.entry("spawn", "everyone"),
            Map.entry("spawnset", "gamemasters"),
            Map.entry("rtp", "everyone"),
            Map.entry("sethome", "everyone"),
            Map.entry("home", "everyone"),
            Map.entry("delhome", "everyone"),
            Map.entry("renamehome", "everyone"),
            Map.entry("homeicon", "everyone"),
            Map.entry("rules", "everyone"),
            Map.entry("gallatec", "gamemasters"),
            Map.entry("tpa", "everyone"),
            Map.entry("tpaccept", "everyone"),
            Map.entry("tpdeny", "everyone")
    ));

    // Welcome + rules book
    public Boolean welcomeEnabled = true;
    /**
     * Both flags are boxed Boolean so load can tell a key missing from the JSON (null) from an
     * explicit false.
     */
    public Boolean teleportNewPlayersToSpawn = true;
    public List<String> welcomeMessage = new ArrayList<>(List.of(
            "Welcome to the server, {player}!",
            "Type /rules to read the server rules, and /sethome to set your first home."
    ));
    public Set<String> welcomedPlayers = new HashSet<>();
    public String rulesTitle = "Server Rules";
    public String rulesAuthor = "Staff";
    public List<String> rulesPages = new ArrayList<>(List.of(
            "Rule 1: Be respectful. No harassment, hate speech, or bullying of other players.",
            "Rule 2: No griefing or stealing from other players' builds or containers.",
            "Rule 3: No cheating, hacked clients, X-ray texture packs, or exploiting bugs.",
            "Rule 4: Keep chat clean. No spamming or advertising other servers.",
            "Rule 5: Listen to staff. Breaking the rules may lead to a warning, kick, or ban.",
            "Thanks for reading! Have fun and build something awesome."
    ));

    public ModData(Path file) {
        this.file = file;
    }

    public Map<String, HomeEntry> homesFor(String playerUuid) {
        // computeIfAbsent stores an empty map for an unseen key, so even a lookup adds an entry,
        // and the map returned is the live one that save writes out.
        return playerHomes.computeIfAbsent(playerUuid, k -> new HashMap<>());
    }

    public void load() {
        // A missing file is created with the current defaults and nothing is read.
        if (!Files.exists(file)) {
            save();
            return;
        }
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            // ModData has no no-argument constructor, so Gson may skip the field initializers on
            // this copy, and any key absent from the JSON can arrive as null or zero; hence the
            // checks below.
            ModData loaded = GSON.fromJson(json, ModData.class);
            // A null result, as from an empty file, leaves every current value in place.
            if (loaded != null) {
                this.spawn = loaded.spawn;
                this.playerHomes = loaded.playerHomes != null ? loaded.playerHomes : new HashMap<>();
                this.rtp = loaded.rtp != null ? loaded.rtp : new RtpSettings();
                this.combat = loaded.combat != null ? loaded.combat : new CombatSettings();
                this.tpa = loaded.tpa != null ? loaded.tpa : new TpaSettings();
                this.combatEndMillis = loaded.combatEndMillis != null ? loaded.combatEndMillis : new HashMap<>();
                if (loaded.maxHomes > 0) this.maxHomes = loaded.maxHomes;
                // putAll merges rather than replaces: for example, a file holding only
                // {"rtp":"gamemasters"} changes rtp and keeps the other twelve defaults.
                if (loaded.commandPermissions != null) this.commandPermissions.putAll(loaded.commandPermissions);
                if (loaded.welcomeEnabled != null) this.welcomeEnabled = loaded.welcomeEnabled;
                if (loaded.teleportNewPlayersToSpawn != null) this.teleportNewPlayersToSpawn = loaded.teleportNewPlayersToSpawn;
                // An empty list counts as missing here and for rulesPages, so the defaults survive
                // an empty array.
                if (loaded.welcomeMessage != null && !loaded.welcomeMessage.isEmpty()) this.welcomeMessage = loaded.welcomeMessage;
                if (loaded.welcomedPlayers != null) this.welcomedPlayers = loaded.welcomedPlayers;
                if (loaded.rulesTitle != null) this.rulesTitle = loaded.rulesTitle;
                if (loaded.rulesAuthor != null) this.rulesAuthor = loaded.rulesAuthor;
                if (loaded.rulesPages != null && !loaded.rulesPages.isEmpty()) this.rulesPages = loaded.rulesPages;
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load gallatec.json", e);
        }
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Failed to save gallatec.json", e);
        }
    }
}
