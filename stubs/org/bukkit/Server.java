// Stands in for the server's API: what a game server offers its plug-ins.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Recipe;

public interface Server {
	ConsoleCommandSender getConsoleSender();

	void addRecipe(Recipe recipe);

	Recipe getRecipe(NamespacedKey key);
}
