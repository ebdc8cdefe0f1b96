package com.example.kitclasses;

import com.example.kitclasses.managers.EssenceManager;
import com.example.kitclasses.util.ItemBuilder;

import org.bukkit.plugin.java.JavaPlugin;

public class KitClassesPlugin extends JavaPlugin {

    private EssenceManager essenceManager;

    @Override
    public void onEnable() {
        // The first start has no data folder yet, and essences.yml could not be created in it.
        getDataFolder().mkdirs();
        ItemBuilder.init(this);
        essenceManager = new EssenceManager(this);
    }

    @Override
    public void onDisable() {
        essenceManager.saveEssences();
    }

    public EssenceManager getEssenceManager() { return essenceManager; }
}
