/*
 * Shared helpers for the recipe classes: console messages, lookups that turn config names into
 * Materials and Enchantments, lore splitting, building the result item, and reading the common
 * recipe properties. Lookups return null instead of throwing, and callers test that null to decide
 * whether to log an error and skip. recipeItemStack ties these together: it validates the result
 * material, applies the display name and split description, then adds each valid enchantment.
 */
package sellarel.recraft.recraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Helper {
	// error loger & form cleaner
	public void showError(String issue) {
		// Messages go to the console, and &-prefixed codes are turned into colors, so &c gives red
		// and &l bold.
		Bukkit.getServer().getConsoleSender().sendMessage(
			ChatColor.translateAlternateColorCodes('&',
				"&c[Recraft] <!> An issue has been detected : "+ issue));
	}

	public void showSuccess(String success) {
		Bukkit.getServer().getConsoleSender().sendMessage(
			ChatColor.translateAlternateColorCodes('&',
				"&a[Recraft] Successfully loaded "+ success));
	}

	public void showLoaded() {
		Bukkit.getServer().getConsoleSender().sendMessage(
			ChatColor.translateAlternateColorCodes('&',
				"&a[Recraft] Successfully loaded."));
	}

	// check if a material is instanciable
	public Material checkMaterial(String material) {
		try {
			// Only exact enum names match, such as DIAMOND_SWORD; lowercase names or null give
			// null.
			return Material.valueOf(material);
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}

	public Enchantment checkEnchantment(String enchantment) {
		try {
			// The name is looked up as a minecraft: key, so it must be the lowercase key such as
			// sharpness; an unknown or malformed key gives null.
			return Enchantment.getByKey(NamespacedKey.minecraft(enchantment));
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}

	// splits the description in multiple lines if needed
	public List<String> formatDescription(String rawDescription) {
		List<String> description = new ArrayList<String>();
		// Consecutive spaces yield empty words, which still count toward the three per line.
		List<String> splitedDescription = new ArrayList<String>(Arrays.asList(rawDescription.split(" ")));
		// Three words per lore line: 7 words give ceil(7 / 3) = 3 lines of 3, 3 and 1 words.
		double loreRows = Math.ceil(splitedDescription.size() / 3d);

		// An empty description splits into one empty word, so it is caught here and null is
		// returned.
		if (!rawDescription.isEmpty()) {
			for (int i = 0; i < loreRows; i++) {
				// The last line takes whatever is left, one to three words, while each earlier
				// line consumes exactly three words from the front.
				if (i == loreRows-1) {
					if (splitedDescription.size() == 3) {
						description.add(ChatColor.translateAlternateColorCodes('&',
							splitedDescription.get(0) +" "+ splitedDescription.get(1) +" "+ splitedDescription.get(2)));
					} else {
						String remainingLore;
						if (splitedDescription.size() == 2) {
							remainingLore = splitedDescription.get(0) +" "+ splitedDescription.get(1);
						} else {
							remainingLore = splitedDescription.get(0);
						} 
						description.add(ChatColor.translateAlternateColorCodes('&',
							remainingLore));
					}
				} else {
					description.add(ChatColor.translateAlternateColorCodes('&',
						splitedDescription.get(0) +" "+ splitedDescription.get(1) +" "+ splitedDescription.get(2)));
					for(int r = 0; r < 3; r++) {
						splitedDescription.remove(0);
					}
				}
			}
			return description;
		}
		return null;
	}

	public ItemStack recipeItemStack(String recipeID, String result,
		String name, String amount, String description, List<ArrayList> enchantments) {
		if (checkMaterial(result) != null) {
			// A non-numeric amount throws NumberFormatException here; retrieveSimpleProps has
			// already clamped numeric amounts to 1..64.
			ItemStack product = new ItemStack(
				checkMaterial(result), Integer.parseInt(amount));

			ItemMeta productMeta = product.getItemMeta();
			productMeta.setDisplayName(ChatColor
				.translateAlternateColorCodes('&', name));
			if (!description.isEmpty()) {
				productMeta.setLore(formatDescription(description));
			}

			try {
				// Each row is [level, enchantment key], the level quoted or not. A null list or a
				// non-numeric level stops the loop at that row, and enchantments already added are kept.
				enchantments.forEach(enchantRow -> {
					List<String> enchant = (List<String>) enchantRow;
					if (checkEnchantment(enchant.get(1)) != null) {
						productMeta.addEnchant(Enchantment.getByKey(
							NamespacedKey.minecraft(enchant.get(1))), Integer.parseInt(enchantRow.get(0).toString()), true);
					} else {
						showError("'"+ enchant.get(1) +"' do not exist, check the correct syntax.");
					}
				});
			} catch (NullPointerException | IllegalArgumentException e) {
				showError("Enchantement name invalid on recipeID : "+ recipeID);
			}

			product.setItemMeta(productMeta);

			return product;
		} else {
			showError("result item '"+ result +"' do not exist, check the correct syntax.");
			return null;	
		}
	}

	/**
	 * Fetches simple usual recipe properties
	 * @param recipeID
	 * @param recipeType
	 * @param plugin
	 * @return A map with
	 * <ul>
	 * <li>
	 * Name
	 * </li>
	 * <li>
	 * Result
	 * </li>
	 * <li>
	 * Description
	 * </li>
	 * <li>
	 * Amount
	 * </li>
	 * <li>
	 * Enchantments
	 * </li>
	 * <li>
	 * Source, experience and time for furnace recipes
	 * </li>
	 * </ul>
	 */
	public HashMap<String, String> retrieveSimpleProps(String recipeID, recipeType recipeType, Recraft plugin) {
		// The description is stored under the key desc, not description, and callers read it by
		// that key.
		HashMap<String, String> formated = new HashMap<String, String>();

		// Paths are built from the enum constant's name, so craft gives craft.<id>.name.
		formated.put("name",
					 plugin.getConfig().getString(recipeType +"."+ recipeID +".name"));
		formated.put("result",
					 plugin.getConfig().getString(recipeType +"."+ recipeID +".result"));
		formated.put("desc",
					 plugin.getConfig().getString(recipeType +"."+ recipeID +".description"));
		formated.put("amount",
					 plugin.getConfig().getString(recipeType +"."+ recipeID +".amount"));

		// The amount is clamped to 1..64: 100 becomes 64 and 0 becomes 1; a missing or non-numeric
		// amount throws NumberFormatException.
		if (Integer.parseInt(formated.get("amount")) > 64) {
			showError("Maximum amount is 64. Changed recipeID "+ recipeID +" amount to 64");
			formated.put("amount", "64");
		}
		if (Integer.parseInt(formated.get("amount")) < 1) {
			showError("Minimum amount is 1. Changed recipeID "+ recipeID +" to 1");
			formated.put("amount", "1");
		}

		formated.put("enchantments",
					 plugin.getConfig().getString(recipeType +"."+ recipeID +".enchantments"));

		if (recipeType == recipeType.furnace) {
			// furnace-only properties
			formated.put("source",
						plugin.getConfig().getString("furnace."+ recipeID +".source"));
			
			formated.put("experience",
						plugin.getConfig().getString("furnace."+ recipeID +".experience"));

			formated.put("time",
						plugin.getConfig().getString("furnace."+ recipeID +".time"));
		}
						
		return formated;
	}

	/**
	 * Constant names double as the top-level config section names used in the lookup paths.
	 */
	public static enum recipeType {
		craft,
		furnace;
	}
}
