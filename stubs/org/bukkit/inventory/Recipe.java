// Stands in for the server's API: a recipe, registered under its key.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public interface Recipe {
	NamespacedKey getKey();

	ItemStack getResult();
}
