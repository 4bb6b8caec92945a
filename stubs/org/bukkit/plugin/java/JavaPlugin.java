// Stands in for the server's API: a plug-in's base class, with its name, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private Configuration config;

	// the server's part: called once, before onEnable
	public void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public String getName() {
		return name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	// the data folder's config.yml, over the config.yml bundled in the jar as defaults
	public Configuration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Map<?, ?> values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
				config = new Configuration(values, new Yaml().load(bundled));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	// writes the bundled config.yml into the data folder when none is there
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(bundled, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
