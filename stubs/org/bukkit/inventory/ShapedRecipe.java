// Stands in for the server's API: a crafting recipe of up to three rows of symbols.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private String[] rows;
	// each symbol's Material or RecipeChoice
	private final Map<Character, Object> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	/**
	 * Rows are stored unchecked, while Bukkit's shape checks row count and lengths and rebuilds
	 * the ingredient map.
	 */
	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public String[] getShape() {
		return rows;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public Map<Character, Object> getIngredients() {
		return ingredients;
	}

	@Override
	public NamespacedKey getKey() {
		return key;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
