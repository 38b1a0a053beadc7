/*
 * Boots the mod: it loads saved data from gallatec.json in the config directory into the shared
 * static DATA, starts the tick scheduler, combat tracker and teleport-request manager, then hooks
 * server events. The thirteen commands are added through the command registration callback. On a
 * player's first join the player is recorded and DATA is saved, the welcome lines are optionally
 * sent, and a spawn teleport is optionally queued one tick later. DATA is saved again when the
 * server stops.
 */
package com.gallatec;

import com.gallatec.combat.CombatManager;
import com.gallatec.command.DeleteHomeCommand;
import com.gallatec.command.HomeCommand;
import com.gallatec.command.HomeIconCommand;
import com.gallatec.command.RenameHomeCommand;
import com.gallatec.command.RtpCommand;
import com.gallatec.command.RulesCommand;
import com.gallatec.command.SetHomeCommand;
import com.gallatec.command.SpawnCommand;
import com.gallatec.command.SpawnSetCommand;
import com.gallatec.command.GallaTecCommand;
import com.gallatec.command.TpAcceptCommand;
import com.gallatec.command.TpDenyCommand;
import com.gallatec.command.TpaCommand;
import com.gallatec.data.ModData;
import com.gallatec.tpa.TpaManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for GallaTec. Registers all commands, wires up the small callbacks that tie
 * features together (welcome messages, automatic spawn teleports for new players, combat tracking),
 * and makes sure the persistent config gets written out whenever the server shuts down.
 */
public class GallaTecMod implements ModInitializer {
	public static final String MOD_ID = "gallatec";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Assigned once at the start of onInitialize and read everywhere else as GallaTecMod.DATA; any
	 * access before that assignment sees null.
	 */
	public static ModData DATA;

	@Override
	public void onInitialize() {
		DATA = new ModData(FabricLoader.getInstance().getConfigDir().resolve("gallatec.json"));
		// Loads before the managers are initialized and handlers are registered, so every handler
		// that later reads DATA sees the saved values.
		DATA.load();

		TickScheduler.init();
		CombatManager.init();
		TpaManager.init();

		// Writes in-memory changes on shutdown, including those that were not saved when they were
		// made.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> DATA.save());

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			SpawnCommand.register(dispatcher);
			SpawnSetCommand.register(dispatcher);
			RtpCommand.register(dispatcher);
			HomeCommand.register(dispatcher);
			SetHomeCommand.register(dispatcher);
			DeleteHomeCommand.register(dispatcher);
			HomeIconCommand.register(dispatcher);
			RenameHomeCommand.register(dispatcher);
			RulesCommand.register(dispatcher);
			GallaTecCommand.register(dispatcher);
			TpaCommand.register(dispatcher);
			TpAcceptCommand.register(dispatcher);
			TpDenyCommand.register(dispatcher);
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			// Set.add returns false when the UUID string is already present, so this call both
			// records the player and acts as the first-join test; returning players skip
			// everything below.
			boolean firstJoin = DATA.welcomedPlayers.add(player.method_5845());
			if (!firstJoin) return;
			// Saves right away so the welcome is recorded even if the server stops before the next
			// save.
			DATA.save();

			if (DATA.welcomeEnabled) {
				for (String line : DATA.welcomeMessage) {
					// Replaces every "{player}" with the player's name; for example "Welcome,
					// {player}!" becomes "Welcome, Steve!" for a player named Steve.
					player.method_7353(class_2561.method_43470(line.replace("{player}", player.method_5477().getString())), false);
				}
			}
			if (DATA.teleportNewPlayersToSpawn) {
				// Deferred by one tick rather than done inside the join event itself.
				TickScheduler.schedule(1, () -> SpawnCommand.teleportToSpawn(player, server));
			}
		});

		// Only logs; the list here is not tied to the registrations above, so it must be edited by
		// hand when a command is added.
		LOGGER.info("GallaTec loaded: /rtp, /spawn, /spawnset, /home, /sethome, /delhome, /homeicon, /renamehome, /rules, /gallatec, /tpa, /tpaccept, /tpdeny");
	}
}
