// Stands in for the server's API: an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public Map<Enchantment, Integer> getEnchants() {
		return enchants;
	}

	// a level outside 1..max is refused unless ignoreLevelRestriction
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel())) {
			return false;
		}
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	public ItemMeta clone() {
		try {
			// Only the enchantments map is new in the copy; name and lore are shared, whereas
			// Bukkit copies the lore too.
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = new LinkedHashMap<>(enchants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
