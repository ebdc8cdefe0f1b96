// Stand-in for the Bukkit API, which no registry here serves: the name comes from the plug-in's
// plugin.yml and the data folder is plugins/NAME under the working directory, as on a server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final String name;

    protected JavaPlugin() {
        InputStream description = getClass().getClassLoader().getResourceAsStream("plugin.yml");
        name = (String) new Yaml().<Map<String, Object>>load(description).get("name");
    }

    public String getName() { return name; }
    public File getDataFolder() { return new File("plugins", name); }
    public void onEnable() {}
    public void onDisable() {}
}
