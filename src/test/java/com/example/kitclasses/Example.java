package com.example.kitclasses;

import com.example.kitclasses.managers.EssenceManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Does the server's part: starts the plug-in, hands it the player named first and collects each kit
 * type named after it, as another plug-in would. Data stays in plugins/KitClasses/.
 */
public class Example {

    public static void main(String[] args) {
        KitClassesPlugin plugin = new KitClassesPlugin();
        plugin.onEnable();

        // As on an offline-mode server, the UUID follows from the name, so runs share a player.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[0]).getBytes(StandardCharsets.UTF_8));
        Player player = new Player() {
            public UUID getUniqueId() { return uuid; }
            public void sendMessage(String message) { System.out.println(message); }
        };

        EssenceManager essences = plugin.getEssenceManager();
        for (int i = 1; i < args.length; i++) {
            essences.collectEssence(player, KitType.valueOf(args[i]));
        }
        System.out.println(args[0] + " has " + essences.getCollectedEssences(player)
                + (essences.hasAllEssences(player) ? ": all nine" : ": not all nine yet"));
        plugin.onDisable();
    }
}
