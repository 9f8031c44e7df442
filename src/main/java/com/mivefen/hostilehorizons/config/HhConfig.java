/*
 * Mutable settings tree with built-in defaults, returned by HhConfigManager.get() and read by the
 * label controller and the /hh command. It groups a global switch, distance-based level settings,
 * separate health and damage scaling, and equipment tiers. All fields are public so they can be
 * read and changed directly.
 */
package com.mivefen.hostilehorizons.config;

public final class HhConfig {
	public boolean enabled = true;
	public DistanceScaling distanceScaling = new DistanceScaling();
	/**
	 * Health and damage share the StatScaling shape but have different defaults: factor 1.0 with
	 * maximum 0.0 for health, and factor 0.5 with maximum 3.0 for damage.
	 */
	public StatScaling healthScaling = new StatScaling(true, 1.0, 0.0);
	public StatScaling damageScaling = new StatScaling(true, 0.5, 3.0);
	public EquipmentScaling equipmentScaling = new EquipmentScaling();

	public static final class DistanceScaling {
		/**
		 * The default anchor is named "world_spawn". Levels then range from startingLevel 1 up to
		 * maximumLevel 50.
		 */
		public String anchor = "world_spawn";
		public int blocksPerLevel = 1000;
		public int startingLevel = 1;
		public int maximumLevel = 50;
		public double multiplierPerLevel = 0.15;
	}

	public static final class StatScaling {
		public boolean enabled;
		public double multiplierFactor;
		public double maximumMultiplier;

		/**
		 * This single-argument form fills in factor 1.0 and maximum 0.0, the same values used for
		 * the health default.
		 */
		public StatScaling(boolean enabled) {
			this(enabled, 1.0, 0.0);
		}

		public StatScaling(boolean enabled, double multiplierFactor, double maximumMultiplier) {
			this.enabled = enabled;
			this.multiplierFactor = multiplierFactor;
			this.maximumMultiplier = maximumMultiplier;
		}
	}

	public static final class EquipmentScaling {
		public boolean enabled = true;
		public int startingLevel = 5;
		public double maximumWeaponChance = 0.35;
		public double maximumArmorPieceChance = 0.45;
		/**
		 * Tiers are listed by ascending minLevel, from 2 to 30. Their weights total 130, so iron's
		 * 35 is the largest share. Durability bounds are fractions, for example 0.10 to 0.45 for
		 * leather.
		 */
		public Tier[] tiers = new Tier[] {
				// material,    minLevel, weight, minDurability%, maxDurability%, dropChance
				new Tier("leather",   2,      30,     0.10,            0.45,           0.050F),
				new Tier("gold",      5,      25,     0.05,            0.30,           0.035F),
				new Tier("chainmail", 7,      25,     0.08,            0.35,           0.025F),
				new Tier("iron",     10,      35,     0.05,            0.30,           0.015F),
				new Tier("diamond",  18,      12,     0.03,            0.20,           0.0025F),
				new Tier("netherite",30,       3,     0.01,            0.12,           0.0000F),
		};
	}

	/**
	 * One material band, combining a minimum level, a weight, a durability range given as
	 * fractions and a float drop chance. Netherite's drop chance defaults to 0.
	 */
	public static final class Tier {
		public String material;
		public int minLevel;
		public int weight;
		public double minDurabilityPercent;
		public double maxDurabilityPercent;
		public float dropChance;

		public Tier(String material, int minLevel, int weight, double minDurabilityPercent, double maxDurabilityPercent, float dropChance) {
			this.material = material;
			this.minLevel = minLevel;
			this.weight = weight;
			this.minDurabilityPercent = minDurabilityPercent;
			this.maxDurabilityPercent = maxDurabilityPercent;
			this.dropChance = dropChance;
		}
	}
}
