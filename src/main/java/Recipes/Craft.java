/*
 * Builds one shaped crafting recipe from the config section craft.<id> and registers it with the
 * server while the object is constructed. The constructor first fills the shape, ingredient rows
 * and enchantment rows through the three setters, then asks Helper for the result item. It
 * registers only when that item exists and the shape passed its 3 x 3 check. Ingredients are keyed
 * by the first character of each material row, which refers to a character in the shape strings.
 */
package Recipes;

import sellarel.recraft.recraft.Helper;
import sellarel.recraft.recraft.Recraft;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class Craft {
	private String craftRecipeID;
	private String name;
	private String description;
	private String result;
	private String amount;
	private List<ArrayList> enchantments;
	/**
	 * One shape string per config row, built from its first three slots, or null when the rows
	 * fail the 3 x 3 check.
	 */
	private List<String> schema;
	/**
	 * Rows of the form [symbol, material name], kept as the config returns them.
	 */
	private List<ArrayList> materials;
	private Helper helper;
	private Recraft plugin;

	public Craft(String craftRecipeID, String name, String description, String result,
	String amount, String enchantments, Recraft plugin) {
		this.craftRecipeID = craftRecipeID;
		this.name = name;
		this.description = description;
		this.result = result;
		this.amount = amount;
		helper = new Helper();
		this.plugin = plugin;
		
		/*
         * setters read the schema, materials and enchantments lists
         * from the config section of this recipeID.
         */
        setSchema(craftRecipeID);
        setMaterials(craftRecipeID);
        setEnchantments(craftRecipeID);
		
		// recipeItemStack uses the enchantment rows read just above; a null result means nothing
		// is registered.
		ItemStack recipeItemStack = helper.recipeItemStack(
				craftRecipeID, result, name, amount, description, getEnchantments());
		
		if (recipeItemStack != null) { // across all errors verification
			// The key is the recipe ID plus "_craft", so the ID sword gets sword_craft, distinct
			// from the sword_furnace key Furnace uses for the same ID.
			ShapedRecipe recipeProduct = new ShapedRecipe(new NamespacedKey(Recraft
			.getPlugin(), craftRecipeID+"_craft"), recipeItemStack);
			if (getSchema() != null) {
				// Only the first three entries are used; rows [A, B, A], [" ", B, " "], [" ", B, "
				// "] give the shape "ABA", " B ", " B ".
				recipeProduct.shape(getSchema().get(0), getSchema().get(1), getSchema().get(2));
	
				getMaterials().forEach(materialRow -> {
					List<String> material = (List<String>) materialRow;
					// The symbol is the first character of the first slot, so a slot written as
					// "AB" still maps to A.
					char symbol = materialRow.get(0).toString().charAt(0);
					if (helper.checkMaterial(material.get(1)) != null) {
						recipeProduct.setIngredient(symbol, Material.valueOf(material.get(1)));
						
						// This looks up a recipe registered under this recipe's own key; if one is
						// found, its result replaces the plain material with an exact-item
						// ingredient for the same symbol.
						NamespacedKey customRecipeKey = NamespacedKey.fromString(craftRecipeID+"_craft", Recraft.getPlugin());
	
						if (customRecipeKey == null) {
							helper.showError("recipe '"+ craftRecipeID +"_craft' do not exist !");
						} else {
							ShapedRecipe customRecipe = (ShapedRecipe) Bukkit.getRecipe(customRecipeKey);
		
							if (customRecipe != null) {
								recipeProduct.setIngredient(symbol, new RecipeChoice.ExactChoice(customRecipe.getResult()));
							}
						}
					} else {
						helper.showError("'"+ material.get(1) +"' do not exist, check the correct syntax");
					}
				});
	
				Bukkit.addRecipe(recipeProduct);
			}
		}
	}

	/*
	 * Accessors
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public List<String> getSchema() {
		return schema;
	}

	public List<ArrayList> getEnchantments() {
		return enchantments;
	}

	public void setEnchantments(String craftRecipeID) {
		List<ArrayList> enchantmentsRows = plugin.getConfig().getList("craft."+ craftRecipeID +".enchantments");
		this.enchantments = enchantmentsRows;
	}

	/**
	 * @param craftRecipeID identifier of the recipe
	 * <p>
	 * Reads the schema rows of the recipe from the config and joins the first
	 * three slots of each row into one shape string. Sets the schema to null
	 * when there are fewer than 3 rows or a row has fewer than 3 slots.
	 * </p>
	 */
	public void setSchema(String craftRecipeID) {
		List<ArrayList> schemaRows = plugin.getConfig().getList("craft."+ craftRecipeID +".schema");
		if (schemaRows.size() < 3) {
			helper.showError("schema slots and rows must be &l3 x 3 (craftRecipe ID: "+ craftRecipeID +")");
			this.schema = null;
		} else {
			List<String> schema = new ArrayList<String>();
			boolean errorRow = false;
			
			// Every row is checked even after a bad one, so each bad row logs its own error before
			// the schema is cleared.
			for (ArrayList row: schemaRows) {
				if (row.size() < 3) {
					helper.showError("schema slots and rows must be &l3 x 3 (craftRecipe ID: "+ craftRecipeID +")");
					errorRow = true;
				} else {
					schema.add(row.get(0).toString() + row.get(1).toString() + row.get(2).toString());
				}
			}
			
			if (errorRow) {
				this.schema = null;
			} else {
				this.schema = schema;
			}
		}
	}

	public List<ArrayList> getMaterials() {
		return materials;
	}

	public void setMaterials(String craftRecipeID) {
		List<ArrayList> materialsRows = plugin.getConfig().getList("craft."+ craftRecipeID +".materials");
		// An empty list only logs an error; it is still stored, and the constructor then sets no
		// ingredients.
		if (materialsRows.size() <= 0) {
			helper.showError("No materials found for recipeID : "+ craftRecipeID);	
		}
		this.materials = materialsRows;
	}
}
