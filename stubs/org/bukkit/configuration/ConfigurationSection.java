// Stands in for the server's API: the values under one path of a YAML configuration, over its defaults.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<?, ?> values;
	private final Map<?, ?> defaults;
	final Configuration.Options options;

	ConfigurationSection(Map<?, ?> values, Map<?, ?> defaults, Configuration.Options options) {
		this.values = values;
		this.defaults = defaults;
		this.options = options;
	}

	// a dotted path such as "craft.sword.name"; a path missing from the values is read from the defaults
	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Map<?, ?> map, String path) {
		Object value = map;
		for (String part : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(part);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List) value : null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		if (!isConfigurationSection(path)) {
			return null;
		}
		Object value = find(values, path);
		Object byDefault = find(defaults, path);
		return new ConfigurationSection(value instanceof Map ? (Map<?, ?>) value : null,
			byDefault instanceof Map ? (Map<?, ?>) byDefault : null, options);
	}

	// the direct children only (deep listing is not called), the defaults' too once they are copied
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		if (values != null) {
			values.keySet().forEach(key -> keys.add(key.toString()));
		}
		if (options.copyDefaults && defaults != null) {
			defaults.keySet().forEach(key -> keys.add(key.toString()));
		}
		return keys;
	}
}
