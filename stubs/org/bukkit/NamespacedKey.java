// Stands in for the server's API: a key such as "recraft:sword_craft".
package org.bukkit;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
	private final String namespace;
	private final String key;

	public NamespacedKey(String namespace, String key) {
		// Only the characters are checked here; Bukkit also refuses a key whose full
		// "namespace:key" text reaches 256 characters.
		if (!namespace.matches("[a-z0-9._-]+") || !key.matches("[a-z0-9._/-]+")) {
			throw new IllegalArgumentException("Invalid key: "+ namespace +":"+ key);
		}
		this.namespace = namespace;
		this.key = key;
	}

	public NamespacedKey(JavaPlugin plugin, String key) {
		this(plugin.getName().toLowerCase(), key.toLowerCase());
	}

	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey("minecraft", key);
	}

	// reads "key" (in the plug-in's namespace) or "namespace:key"; null when that is no valid key
	public static NamespacedKey fromString(String text, JavaPlugin plugin) {
		int colon = text.indexOf(':');
		try {
			return colon < 0 ? new NamespacedKey(plugin.getName().toLowerCase(), text)
				: new NamespacedKey(text.substring(0, colon), text.substring(colon + 1));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey that && namespace.equals(that.namespace) && key.equals(that.key);
	}

	@Override
	public int hashCode() {
		return Objects.hash(namespace, key);
	}

	@Override
	public String toString() {
		return namespace +":"+ key;
	}
}
