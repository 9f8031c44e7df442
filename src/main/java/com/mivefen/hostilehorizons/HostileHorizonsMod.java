/*
 * Entry point for the shared side of the mod. When the mod initializes it loads or creates the
 * configuration, then registers the /hh command and two sets of entity event handlers. The logger
 * is shared under the mod's id.
 */
package com.mivefen.hostilehorizons;

import com.mivefen.hostilehorizons.command.HhCommands;
import com.mivefen.hostilehorizons.config.HhConfigManager;
import com.mivefen.hostilehorizons.entity.EntityLevelEvents;
import com.mivefen.hostilehorizons.entity.MobStatScalingEvents;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HostileHorizonsMod implements ModInitializer {
	public static final String MOD_ID = "hostile_horizons";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		HhConfigManager.loadOrCreate();
		HhCommands.register();
		EntityLevelEvents.register();
		MobStatScalingEvents.register();
	}
}
