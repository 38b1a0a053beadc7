package com.gallatec.combat;

import com.gallatec.GallaTecMod;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Tracks a short "combat" window after one player damages another, during which teleports can be
 * refused via {@link #checkAndNotify}.
 *
 * <p>Running timers are persisted (keyed by player UUID) on disconnect and server stop, and
 * restored on join, so a restart or reconnect doesn't reset them. Expired timers are dropped on
 * join rather than carried forward.
 */
public final class CombatManager {
    private CombatManager() {}

    /**
     * Values are absolute wall-clock end times in milliseconds, which is what allows them to be
     * persisted and compared after a restart. Entries are not removed when they expire; readers
     * compare against the current time instead.
     */
    private static final Map<UUID, Long> COMBAT_END_MILLIS = new ConcurrentHashMap<>();

    public static void init() {
        ServerLivingEntityEvents.AFTER_DAMAGE.register(CombatManager::onAfterDamage);

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                clearCombat(player.method_5667());
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (player == null) return;
            Long endMillis = COMBAT_END_MILLIS.get(player.method_5667());
            if (endMillis != null) {
                // The UUID is stored as a string in the config. The in-memory entry stays, and the
                // next join overwrites it with this persisted value.
                GallaTecMod.DATA.combatEndMillis.put(player.method_5845(), endMillis);
                GallaTecMod.DATA.save();
            }
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Removed, not read, so each persisted timer is consumed exactly once. An expired one
            // is discarded, and the save runs only when something was taken out.
            Long endMillis = GallaTecMod.DATA.combatEndMillis.remove(player.method_5845());
            if (endMillis != null) {
                if (endMillis > System.currentTimeMillis()) {
                    COMBAT_END_MILLIS.put(player.method_5667(), endMillis);
                }
                GallaTecMod.DATA.save();
            }
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Persist anything still mid-fight so a restart doesn't reset combat timers
            // for players who are still tagged.
            COMBAT_END_MILLIS.forEach((uuid, endMillis) -> {
                // Timers that have already run out are not written, so the config only holds live
                // ones.
                if (endMillis > System.currentTimeMillis()) {
                    GallaTecMod.DATA.combatEndMillis.put(uuid.toString(), endMillis);
                }
            });
            GallaTecMod.DATA.save();
        });
    }

    private static void onAfterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked) {
        if (damageTaken <= 0) return; // fully blocked/absorbed hits shouldn't put anyone in combat

        boolean victimIsPlayer = entity instanceof class_3222;
        boolean attackerIsPlayer = source.method_5529() instanceof class_3222;

        // Only player-on-player damage tags anyone. Mob, environmental and player-on-mob hits
        // leave both sides untagged.
        if (victimIsPlayer && attackerIsPlayer) {
            // True PvP: tag both sides.
            if (entity == source.method_5529()) return; // self-inflicted hit
            enterCombat(entity.method_5667());
            enterCombat(source.method_5529().method_5667());
        }
    }

    /** Tags a player as in-combat for the configured duration (from scratch, not extending an existing timer). */
    public static void enterCombat(UUID uuid) {
        // Floors the configured duration at 1 second, so a 0 or negative value still tags the
        // player. The 1000L keeps the multiplication in long; for example, 15 gives now + 15000
        // ms.
        int seconds = Math.max(1, GallaTecMod.DATA.combat.combatSeconds);
        COMBAT_END_MILLIS.put(uuid, System.currentTimeMillis() + seconds * 1000L);
    }

    /** Clears any active combat timer for this player immediately (e.g. on death). */
    public static void clearCombat(UUID uuid) {
        // Both maps are cleared so that a persisted timer can't come back on the player's next
        // join.
        COMBAT_END_MILLIS.remove(uuid);
        GallaTecMod.DATA.combatEndMillis.remove(uuid.toString());
    }

    public static boolean isInCombat(UUID uuid) {
        Long endMillis = COMBAT_END_MILLIS.get(uuid);
        return endMillis != null && endMillis > System.currentTimeMillis();
    }

    /** Whole seconds left on a player's combat timer, or 0 if they aren't in combat. */
    public static int remainingSeconds(UUID uuid) {
        Long endMillis = COMBAT_END_MILLIS.get(uuid);
        if (endMillis == null) return 0;
        long remainingMillis = endMillis - System.currentTimeMillis();
        // Rounded up, so any partial second counts as a full one. For example, 4100 ms left gives
        // 5 and 200 ms gives 1. An expired timer gives 0 rather than a negative number.
        return (int) Math.max(0, Math.ceil(remainingMillis / 1000.0));
    }

    /**
     * Returns true if the given player is free to teleport right now. If they're in combat, sends
     * an error telling them how long is left and returns false so callers can just
     * {@code if (!CombatManager.checkAndNotify(...)) return 0;}.
     */
    public static boolean checkAndNotify(class_2168 source, class_3222 player) {
        if (!isInCombat(player.method_5667())) return true;
        int seconds = remainingSeconds(player.method_5667());
        source.method_9213(class_2561.method_43470("You can't teleport while in combat. Try again in " + seconds + " second" + (seconds == 1 ? "" : "s") + "."));
        return false;
    }
}
