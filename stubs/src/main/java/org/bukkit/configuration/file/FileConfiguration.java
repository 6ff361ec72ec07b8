// Stand-in for the Bukkit API: a YAML configuration; dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	FileConfigurationOptions options = new FileConfigurationOptions();
	Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	// The section that holds the path's last key, made on the way when make is set
	@SuppressWarnings("unchecked")
	Map<String, Object> section(String path, boolean make) {
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1 && map != null; i++) {
			if(make && !(map.get(keys[i]) instanceof Map)) map.put(keys[i], new LinkedHashMap<>());
			map = map.get(keys[i]) instanceof Map ? (Map<String, Object>) map.get(keys[i]) : null;
		}
		return map;
	}

	String key(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	Object value(String path) {
		Map<String, Object> map = section(path, false);
		return map == null ? null : map.get(key(path));
	}

	public Object get(String path) {
		Object value = value(path);
		return value != null ? value : defaults.get(path);
	}

	public List<?> getList(String path) {
		return get(path) instanceof List<?> list ? list : null;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public void set(String path, Object value) {
		section(path, true).put(key(path), value);
	}

	// A missing file reads as empty
	@SuppressWarnings("unchecked")
	public void load(File file) {
		if(!file.exists()) return;
		try(Reader reader = new FileReader(file)) {
			Object data = new Yaml().load(reader);
			// A top level that is not a map is ignored here, whereas Bukkit's YAML loader throws
			// an InvalidConfigurationException for it.
			if(data instanceof Map) values = (Map<String, Object>) data;
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		if(options.copyDefaults) defaults.forEach((path, value) -> {
			if(value(path) == null) set(path, value);
		});
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)) {
			new Yaml(dumper).dump(values, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
