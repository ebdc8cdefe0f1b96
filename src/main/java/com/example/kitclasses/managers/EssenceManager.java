/*
 * Keeps track of which kit types each player has collected an essence for, keyed by player UUID,
 * and stores this in essences.yml in the plugin's data folder. The constructor reads the file into
 * an in-memory map. collectEssence adds to that map, saves right away when the type is new, and
 * sends the player progress messages. saveEssences writes every map entry back into the loaded
 * config before saving, so a key is removed from the file only when clearEssences sets it to null.
 */
package com.example.kitclasses.managers;

import com.example.kitclasses.KitClassesPlugin;
import com.example.kitclasses.KitType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class EssenceManager {

    private final KitClassesPlugin plugin;
    /**
     * In-memory source of truth; each value is an EnumSet of the kit types that player has
     * collected.
     */
    private final Map<UUID, Set<KitType>> collectedEssences = new HashMap<>();
    private File essencesFile;
    private FileConfiguration essencesConfig;

    public EssenceManager(KitClassesPlugin plugin) {
        this.plugin = plugin;
        loadEssences();
    }

    private void loadEssences() {
        essencesFile = new File(plugin.getDataFolder(), "essences.yml");
        // If the file cannot be created, the stack trace is printed and loading still goes on,
        // with loadConfiguration reading from a missing file.
        if (!essencesFile.exists()) {
            try {
                essencesFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        essencesConfig = YamlConfiguration.loadConfiguration(essencesFile);

        // Only top-level keys are read. A key that is not a UUID is skipped by the outer catch. An
        // unknown type name is dropped on its own, so ["A", "BOGUS"] loads as {A} when A is a
        // KitType constant.
        for (String key : essencesConfig.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                List<String> types = essencesConfig.getStringList(key);
                Set<KitType> set = EnumSet.noneOf(KitType.class);
                for (String t : types) {
                    try {
                        set.add(KitType.valueOf(t));
                    } catch (IllegalArgumentException ignored) {}
                }
                collectedEssences.put(uuid, set);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Entries are only added or overwritten, never removed here, because keys missing from the map
     * stay in the config as they are.
     */
    public void saveEssences() {
        for (Map.Entry<UUID, Set<KitType>> entry : collectedEssences.entrySet()) {
            List<String> names = new ArrayList<>();
            for (KitType kt : entry.getValue()) {
                names.add(kt.name());
            }
            essencesConfig.set(entry.getKey().toString(), names);
        }

        try {
            essencesConfig.save(essencesFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if this is their FIRST time collecting this essence.
     */
    public boolean collectEssence(Player player, KitType type) {
        // computeIfAbsent stores the new empty set in the map, so the add below changes the
        // player's stored entry. Set.add returns false for a type already held, which skips the
        // save and the messages.
        Set<KitType> set = collectedEssences.computeIfAbsent(
                player.getUniqueId(), k -> EnumSet.noneOf(KitType.class));

        boolean isNew = set.add(type);
        if (isNew) {
            saveEssences();

            player.sendMessage(ChatColor.GREEN + "✦ You collected the " +
                    type.getColoredName() + ChatColor.GREEN + " Essence! " +
                    ChatColor.GRAY + "(" + set.size() + "/9)");

            // Completion is checked against KitType.assignableValues(), not against the count
            // shown in the progress message.
            if (hasAllEssences(player)) {
                player.sendMessage("");
                player.sendMessage(ChatColor.LIGHT_PURPLE + "✧ You have collected ALL 9 essences! ✧");
                player.sendMessage(ChatColor.WHITE + "Combine them in a crafting table to create the " +
                        ChatColor.LIGHT_PURPLE + "Apex Crystal" + ChatColor.WHITE + "!");
                player.sendMessage("");
            }
        }
        return isNew;
    }

    public Set<KitType> getCollectedEssences(Player player) {
        // The default empty set is not put into the map, so changes made to it are lost.
        return collectedEssences.getOrDefault(player.getUniqueId(), EnumSet.noneOf(KitType.class));
    }

    public boolean hasAllEssences(Player player) {
        Set<KitType> set = collectedEssences.get(player.getUniqueId());
        // A player with no entry has collected nothing.
        if (set == null) return false;
        for (KitType type : KitType.assignableValues()) {
            if (!set.contains(type)) return false;
        }
        return true;
    }

    public void clearEssences(Player player) {
        collectedEssences.remove(player.getUniqueId());
        // Drop the stored entry too, otherwise it is reloaded on the next start
        essencesConfig.set(player.getUniqueId().toString(), null);
        saveEssences();
    }
}
