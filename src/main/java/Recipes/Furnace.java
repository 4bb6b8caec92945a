/*
 * Builds one furnace smelting recipe for an ID under the furnace config section and registers it
 * while the object is constructed. Name, amount, source, experience and time arrive already read
 * as strings. Only the enchantment rows are read here, and they must be set before Helper builds
 * the result item that uses them. Registration needs both a valid result item and a source that
 * names a Material.
 */
package Recipes;

import sellarel.recraft.recraft.Helper;
import sellarel.recraft.recraft.Recraft;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;

public class Furnace {
	private List<ArrayList> enchantments;
	private String furnaceRecipeID;
	private String name;
	private String description;
	private String result;
	private String amount;
	private String source;
	private String experience;
	private String time;
	private Helper helper;
	private Recraft plugin;

	public Furnace(String furnaceRecipeID, String name, 
	String description, String result, String amount,
	String enchantments, String source, String experience,
	String time, Recraft plugin) {
		this.furnaceRecipeID = furnaceRecipeID;
		this.name = name;
		this.description = description;
		this.result = result;
		this.amount = amount;
		this.source = source;
		this.experience = experience;
		this.time = time;
		helper = new Helper();
		this.plugin = plugin;
		
        setEnchantments(furnaceRecipeID);

		ItemStack recipeItemStack = helper.recipeItemStack(
				furnaceRecipeID, result, name, amount, description, getEnchantments());
		
		if (recipeItemStack != null) { // to ensure that recipe works across all errors verification
			// The source must be a Material enum name such as IRON_ORE; otherwise only an error is
			// logged and nothing is registered.
			if (helper.checkMaterial(source) != null) {
				// The time is multiplied by 20, so "10" seconds give 200 ticks; the experience is kept
				// as written. Missing or non-numeric values throw NumberFormatException here.
				FurnaceRecipe recipeFurnace = new FurnaceRecipe(
					new NamespacedKey(plugin, furnaceRecipeID+"_furnace"),
					recipeItemStack, Material.valueOf(source),
					Float.parseFloat(experience), Integer.parseInt(time) * 20);
				
				Bukkit.addRecipe(recipeFurnace);
			} else {
				helper.showError("'"+ source +"' do not exist, check the correct syntax");
			}
		}
	}

	public List<ArrayList> getEnchantments() {
		return enchantments;
	}

	/**
	 * Reads the rows under furnace.<id>.enchantments, each of the form [level, enchantment key].
	 */
	public void setEnchantments(String furnaceRecipeID) {
		List<ArrayList> enchantmentsRows = plugin.getConfig().getList("furnace."+ furnaceRecipeID +".enchantments");
		this.enchantments = enchantmentsRows;
	}
}
