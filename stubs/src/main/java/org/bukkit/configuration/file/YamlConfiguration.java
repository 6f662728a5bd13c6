// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<?, ?> root) {
		super(root);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try(InputStream in = Files.newInputStream(file.toPath())) {
			Map<?, ?> root = new Yaml().load(in);
			return new YamlConfiguration(root);
		}catch(IOException e) {
			// Bukkit logs read failures and returns a configuration; this stub throws.
			throw new IllegalArgumentException("Cannot load " + file, e);
		}
	}

}
