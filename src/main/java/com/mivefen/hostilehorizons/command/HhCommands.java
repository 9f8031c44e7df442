/*
 * Registers the /hh zoneinfo command. When run, it computes the zone scaling context at the
 * command source's X and Z, using the current config. It then sends the source a multi-line
 * summary: anchor, distance, zone level and base multiplier.
 */
package com.mivefen.hostilehorizons.command;

import com.mivefen.hostilehorizons.config.HhConfig;
import com.mivefen.hostilehorizons.config.HhConfigManager;
import com.mivefen.hostilehorizons.scaling.ZoneLevelCalculator;
import com.mivefen.hostilehorizons.scaling.ZoneScalingContext;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public final class HhCommands {
	private HhCommands() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("hh")
						.then(Commands.literal("zoneinfo")
								.executes(HhCommands::executeZone))));
	}

	/**
	 * The position comes from the command source, so the result depends on where the sender is.
	 * The Y coordinate is ignored.
	 */
	private static int executeZone(CommandContext<CommandSourceStack> context) {
		Vec3 pos = context.getSource().getPosition();
		HhConfig config = HhConfigManager.get();
		ZoneScalingContext zone = ZoneLevelCalculator.calculate(
				context.getSource().getLevel(),
				pos.x,
				pos.z,
				config
		);

		// Distance is rounded to whole blocks. The multiplier is formatted to two decimals, so
		// 1.15 prints as "1.15x", using the default locale's decimal separator.
		String message = "Hostile Horizons\n"
				+ "Anchor: " + zone.anchor().description()
				+ " X " + zone.anchor().x() + ", Z " + zone.anchor().z() + "\n"
				+ "Distance: " + Math.round(zone.distanceFromAnchor()) + " blocks\n"
				+ "Zone level: " + zone.level() + "\n"
				+ "Base multiplier: " + String.format("%.2fx", zone.baseMultiplier());

		// Passing false keeps the feedback from being broadcast to other operators. Returning 1
		// reports a single success to Brigadier.
		context.getSource().sendSuccess(() -> Component.literal(message), false);
		return 1;
	}
}
