/*
 * Plugin entry point that loads the config and registers each recipe it lists when the server
 * enables the plugin. For each top-level key under craft and then furnace, it reads the common
 * properties through Helper and constructs a Craft or Furnace, whose constructor registers the
 * recipe. The objects themselves are not kept.
 */
package sellarel.recraft.recraft;

import Recipes.Craft;
import Recipes.Furnace;

import java.util.HashMap;

import org.bukkit.plugin.java.JavaPlugin;

public final class Recraft extends JavaPlugin {
	public static Recraft plugin;

	public static Recraft getPlugin() {
		return plugin;
	}

	@Override
	public void onEnable() {
		System.out.println("[Recraft] enabled");
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
		
		// The static instance must be set before any recipe is built, because Craft takes its
		// recipe key namespace from getPlugin().
		plugin = this;

		Helper helper = new Helper();
		helper.showLoaded();
		if (getPlugin().getConfig().isConfigurationSection("craft")) {
			helper.showSuccess("craft recipes");
			// getKeys(false) returns only the direct children, so each key is one recipe ID.
			getPlugin().getConfig().getConfigurationSection("craft")
				.getKeys(false).forEach(craftRecipeID -> {

					helper.showSuccess("craftRecipe ID: "+ craftRecipeID);
					HashMap<String, String> props = helper.retrieveSimpleProps(
						craftRecipeID, Helper.recipeType.craft, getPlugin());

					new Craft(craftRecipeID, props.get("name"),
						props.get("desc"), props.get("result"),
						props.get("amount"), props.get("enchantments"),
						getPlugin());

			});
		}

		if (getPlugin().getConfig().isConfigurationSection("furnace")) {
			helper.showSuccess("furnace recipes");
			getPlugin().getConfig().getConfigurationSection("furnace")
			.getKeys(false).forEach(furnaceRecipeID -> {
						
				helper.showSuccess("furnaceRecipe ID: "+ furnaceRecipeID);

				HashMap<String, String> props = helper.retrieveSimpleProps(
					furnaceRecipeID, Helper.recipeType.furnace, getPlugin());

				new Furnace(furnaceRecipeID, props.get("name"), props.get("desc"),
				props.get("result"), props.get("amount"), props.get("enchantments"),
				props.get("source"), props.get("experience"), props.get("time"), getPlugin());
					
			});
		}
	}

	@Override
	public void onDisable() {
	}
}
