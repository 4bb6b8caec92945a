// Stands in for the server's API: the static door to the current server.
package org.bukkit;

import org.bukkit.inventory.Recipe;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static void addRecipe(Recipe recipe) {
		server.addRecipe(recipe);
	}

	public static Recipe getRecipe(NamespacedKey key) {
		return server.getRecipe(key);
	}
}
