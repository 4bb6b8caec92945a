// Stands in for the game server: starts the plug-in named in plugin.yml as a server does and prints what it registered.
package host;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	public final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

	// the server folder is the first argument, "server" when none is given
	public static void main(String[] args) throws Exception {
		start(new File(args.length > 0 ? args[0] : "server"));
	}

	public static StandInServer start(File serverFolder) throws Exception {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server);
		Map<?, ?> description;
		try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = description.get("name").toString();
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString())
			.getDeclaredConstructor().newInstance();
		plugin.init(name, new File(serverFolder, "plugins/"+ name));
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			System.out.println("Error occurred while enabling "+ name);
			e.printStackTrace(System.out);
		}
		server.recipes.values().forEach(StandInServer::print);
		// Disables right after enabling and printing, whereas a real server keeps a plug-in
		// enabled until it shuts down or reloads.
		plugin.onDisable();
		return server;
	}

	private static void print(Recipe recipe) {
		System.out.println("recipe "+ recipe.getKey());
		if (recipe instanceof ShapedRecipe shaped) {
			for (String row : shaped.getShape()) {
				System.out.println("  row ["+ row +"]");
			}
			shaped.getIngredients().forEach((symbol, ingredient) ->
				System.out.println("  '"+ symbol +"' = "+ ingredient));
		} else if (recipe instanceof FurnaceRecipe furnace) {
			System.out.println("  source "+ furnace.getSource() +", experience "+ furnace.getExperience()
				+", cooking time "+ furnace.getCookingTime());
		}
		ItemStack result = recipe.getResult();
		ItemMeta meta = result.getItemMeta();
		System.out.println("  result "+ result.getAmount() +" x "+ result.getType() +" named "+ meta.getDisplayName());
		if (meta.getLore() != null) {
			meta.getLore().forEach(line -> System.out.println("    lore: "+ line));
		}
		meta.getEnchants().forEach((enchantment, level) ->
			System.out.println("    enchantment: "+ enchantment +" "+ level));
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return message -> System.out.println(message);
	}

	@Override
	public void addRecipe(Recipe recipe) {
		recipes.put(recipe.getKey(), recipe);
	}

	@Override
	public Recipe getRecipe(NamespacedKey key) {
		return recipes.get(key);
	}
}
