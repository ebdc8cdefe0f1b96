// Stand-in for the Bukkit API, which no registry here serves: a missing or unreadable file loads
// as an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Map<?, ?> loaded = new Yaml().load(Files.readString(file.toPath()));
            if (loaded != null) loaded.forEach((key, value) -> config.set(String.valueOf(key), value));
        } catch (Exception e) {
            // An unreadable file leaves the configuration empty.
        }
        return config;
    }
}
