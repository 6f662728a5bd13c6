// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Map<?, ?> root;
	protected FileConfiguration(Map<?, ?> root) {
		this.root = root;
	}

	/**
	 * Walks the sections of a path such as "Section.key"; null when a part is missing.
	 */
	public String getString(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}

}
