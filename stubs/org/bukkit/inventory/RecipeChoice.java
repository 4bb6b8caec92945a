// Stands in for the server's API: what a recipe slot accepts beyond a plain material.
package org.bukkit.inventory;

public interface RecipeChoice {
	// accepts only items exactly like this one
	record ExactChoice(ItemStack item) implements RecipeChoice {
	}
}
