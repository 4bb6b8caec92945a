// Stands in for the server's API: a plug-in's whole configuration, with its options.
package org.bukkit.configuration;

import java.util.Map;

public class Configuration extends ConfigurationSection {
	public Configuration(Map<?, ?> values, Map<?, ?> defaults) {
		super(values, defaults, new Options());
	}

	public Options options() {
		return options;
	}

	public static class Options {
		boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
