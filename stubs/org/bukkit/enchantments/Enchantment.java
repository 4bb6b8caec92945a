// Stands in for the server's API: the game's enchantments with their usual maximum levels.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public enum Enchantment {
	PROTECTION(4), FIRE_PROTECTION(4), FEATHER_FALLING(4), BLAST_PROTECTION(4),
	PROJECTILE_PROTECTION(4), RESPIRATION(3), AQUA_AFFINITY(1), THORNS(3), DEPTH_STRIDER(3),
	SHARPNESS(5), SMITE(5), BANE_OF_ARTHROPODS(5), KNOCKBACK(2), FIRE_ASPECT(2), LOOTING(3),
	SWEEPING_EDGE(3), EFFICIENCY(5), SILK_TOUCH(1), UNBREAKING(3), FORTUNE(3), POWER(5),
	PUNCH(2), FLAME(1), INFINITY(1), LUCK_OF_THE_SEA(3), LURE(3), MENDING(1);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public NamespacedKey getKey() {
		return NamespacedKey.minecraft(name().toLowerCase());
	}

	// the enchantment with that key, or null
	public static Enchantment getByKey(NamespacedKey key) {
		for (Enchantment enchantment : values()) {
			if (enchantment.getKey().equals(key)) {
				return enchantment;
			}
		}
		return null;
	}
}
