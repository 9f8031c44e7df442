package com.mivefen.hostilehorizons.config;

import com.mivefen.hostilehorizons.HostileHorizonsMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class HhConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("hostile_horizons.json");

	private static HhConfig config = new HhConfig();

	private HhConfigManager() {
	}

	public static HhConfig get() {
		return config;
	}

	/**
	 * A missing file gets defaults written. Otherwise the file is read, repaired by validate() and
	 * written back, so corrected values show up in it. Any read or parse failure replaces the
	 * whole config with defaults and overwrites the file.
	 */
	public static void loadOrCreate() {
		if (!Files.exists(CONFIG_PATH)) {
			config = new HhConfig();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			HhConfig loaded = GSON.fromJson(reader, HhConfig.class);
			// An empty file parses to null.
			config = loaded == null ? new HhConfig() : loaded;
			validate();
			save();
		} catch (IOException | RuntimeException ex) {
			HostileHorizonsMod.LOGGER.warn("Failed to load hostile_horizons config. Using defaults.", ex);
			config = new HhConfig();
			save();
		}
	}

	/**
	 * Write failures are only logged, and the in-memory config stays in use.
	 */
	public static void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());

			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(config, writer);
			}
		} catch (IOException ex) {
			HostileHorizonsMod.LOGGER.warn("Failed to save hostile_horizons config.", ex);
		}
	}

	/**
	 * Replaces null sections with defaults, then corrects values in place.
	 */
	private static void validate() {
		if (config.distanceScaling == null) {
			config.distanceScaling = new HhConfig.DistanceScaling();
		}

		if (config.healthScaling == null) {
			config.healthScaling = new HhConfig.StatScaling(true, 1.0, 0.0);
		}

		if (config.damageScaling == null) {
			config.damageScaling = new HhConfig.StatScaling(true, 0.5, 3.0);
		}

		if (config.equipmentScaling == null) {
			config.equipmentScaling = new HhConfig.EquipmentScaling();
		}

		// blocksPerLevel is at least 1, and maximumLevel is at least startingLevel. For example,
		// start 5 with maximum 3 becomes 5 to 5.
		config.distanceScaling.blocksPerLevel = Math.max(1, config.distanceScaling.blocksPerLevel);
		config.distanceScaling.startingLevel = Math.max(1, config.distanceScaling.startingLevel);
		config.distanceScaling.maximumLevel = Math.max(config.distanceScaling.startingLevel, config.distanceScaling.maximumLevel);
		config.distanceScaling.multiplierPerLevel = Math.max(0.0, config.distanceScaling.multiplierPerLevel);

		config.healthScaling.multiplierFactor = Math.max(0.0, config.healthScaling.multiplierFactor);
		config.healthScaling.maximumMultiplier = Math.max(0.0, config.healthScaling.maximumMultiplier);
		// Damage values at or below zero reset to their defaults instead of being clamped to 0.
		if (config.damageScaling.multiplierFactor <= 0.0) {
			config.damageScaling.multiplierFactor = 0.5;
		}

		if (config.damageScaling.maximumMultiplier <= 0.0) {
			config.damageScaling.maximumMultiplier = 3.0;
		}

		// Equipment never starts below the first zone level.
		config.equipmentScaling.startingLevel = Math.max(config.distanceScaling.startingLevel, config.equipmentScaling.startingLevel);
		config.equipmentScaling.maximumWeaponChance = clamp01(config.equipmentScaling.maximumWeaponChance);
		config.equipmentScaling.maximumArmorPieceChance = clamp01(config.equipmentScaling.maximumArmorPieceChance);
		if (config.equipmentScaling.tiers == null || config.equipmentScaling.tiers.length == 0) {
			config.equipmentScaling.tiers = new HhConfig.EquipmentScaling().tiers;
		}

		List<HhConfig.Tier> validTiers = new ArrayList<>();

		for (HhConfig.Tier tier : config.equipmentScaling.tiers) {
			if (tier == null) {
				continue;
			}

			// A null material becomes an empty string. Other names are trimmed and lower-cased.
			tier.material = tier.material == null ? "" : tier.material.trim().toLowerCase();
			tier.minLevel = Math.max(1, tier.minLevel);
			tier.weight = Math.max(0, tier.weight);
			tier.minDurabilityPercent = clamp01(tier.minDurabilityPercent);
			tier.maxDurabilityPercent = clamp01(tier.maxDurabilityPercent);
			// An inverted range collapses to its minimum, e.g. min 0.4 with max 0.2 becomes 0.4 to
			// 0.4.
			if (tier.maxDurabilityPercent < tier.minDurabilityPercent) {
				tier.maxDurabilityPercent = tier.minDurabilityPercent;
			}
			tier.dropChance = (float) clamp01(tier.dropChance);

			validTiers.add(tier);
		}

		// Only null entries are dropped, so an all-null array falls back to the default tiers.
		if (validTiers.isEmpty()) {
			config.equipmentScaling.tiers = new HhConfig.EquipmentScaling().tiers;
		} else {
			config.equipmentScaling.tiers = validTiers.toArray(HhConfig.Tier[]::new);
		}
	}

	private static double clamp01(double value) {
		return Math.max(0.0, Math.min(1.0, value));
	}
}
