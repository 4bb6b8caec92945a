// Stands in for the server's API: a recipe that cooks a source into a result.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class FurnaceRecipe implements Recipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private final Material source;
	private final float experience;
	private final int cookingTime;

	public FurnaceRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
		this.key = key;
		this.result = result;
		this.source = source;
		this.experience = experience;
		this.cookingTime = cookingTime;
	}

	public Material getSource() {
		return source;
	}

	public float getExperience() {
		return experience;
	}

	public int getCookingTime() {
		return cookingTime;
	}

	@Override
	public NamespacedKey getKey() {
		return key;
	}

	@Override
	public ItemStack getResult() {
		// The stored stack itself is handed out here, where Bukkit hands out a copy.
		return result;
	}
}
