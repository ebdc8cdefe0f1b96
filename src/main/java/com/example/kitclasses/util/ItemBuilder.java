/*
 * Builds and recognises three custom items (class essences, the Apex Crystal and the reroll token)
 * by tagging each one's persistent data container under a plugin-namespaced key. The checks read
 * those tags and ignore the display name, lore and material, so renamed copies are still
 * recognised and look-alike items are not. init must run before any create or check method,
 * because the keys are static fields that stay null until then. Each item also gets a hidden
 * Unbreaking enchantment so it shows the enchanted glint without an enchantment line.
 */
package com.example.kitclasses.util;

import com.example.kitclasses.KitType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemBuilder {

    /**
     * Null until init is called, after which it is shared by every builder and check below.
     */
    private static NamespacedKey essenceKey;
    private static NamespacedKey rerollKey;
    private static NamespacedKey apexKey;

    public static void init(JavaPlugin plugin) {
        essenceKey = new NamespacedKey(plugin, "essence_type");
        rerollKey = new NamespacedKey(plugin, "reroll_token");
        apexKey = new NamespacedKey(plugin, "apex_crystal");
    }

    public static NamespacedKey getEssenceKey() { return essenceKey; }
    public static NamespacedKey getRerollKey() { return rerollKey; }
    public static NamespacedKey getApexKey() { return apexKey; }

    // ========== Essence Item ==========
    // One per class, tagged with the class name.

    public static ItemStack createEssence(KitType kitType) {
        // The material comes from the kit type, so essences of different classes can differ in
        // item type while sharing the same tag key.
        ItemStack item = new ItemStack(kitType.getEssenceMaterial());
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(kitType.getColor() + "✦ " + kitType.getDisplayName() + "'s Essence");
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "A fragment of " + kitType.getColoredName() + ChatColor.GRAY + "'s power.");
        lore.add("");
        lore.add(ChatColor.WHITE + "Collect all 9 essences to craft the");
        lore.add(ChatColor.LIGHT_PURPLE + "✧ Apex Crystal ✧");
        meta.setLore(lore);

        // The ignore-level-restriction flag is passed as true, and HIDE_ENCHANTS keeps the
        // enchantment out of the tooltip.
        meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

        // Store the class name so we can identify the essence type
        meta.getPersistentDataContainer().set(essenceKey, PersistentDataType.STRING, kitType.name());

        item.setItemMeta(meta);
        return item;
    }

    // ========== Apex Crystal ==========
    // Crafted from all 9 essences in a crafting table.
    // Right-click to become the Apex class (all powers, no debuffs).

    public static ItemStack createApexCrystal() {
        ItemStack item = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(ChatColor.LIGHT_PURPLE + "✧ Apex Crystal ✧");
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Forged from all nine class essences.");
        lore.add("");
        lore.add(ChatColor.WHITE + "Right-click to become the " + ChatColor.LIGHT_PURPLE + "Apex Class");
        lore.add(ChatColor.GRAY + "All powers. No debuffs.");
        meta.setLore(lore);

        meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

        // Only the presence of this key is checked later, so the stored true value itself is never
        // read.
        meta.getPersistentDataContainer().set(apexKey, PersistentDataType.BOOLEAN, true);

        item.setItemMeta(meta);
        return item;
    }

    // ========== Reroll Token ==========
    // Right-click to reroll the player's class; consumed on use.

    public static ItemStack createRerollToken() {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(ChatColor.YELLOW + "⟳ Kit Reroll Token");
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Right-click to reroll your class.");
        lore.add(ChatColor.RED + "This item is consumed on use.");
        meta.setLore(lore);

        meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

        // Tagged the same way as the Apex Crystal but under its own key, so the two checks never
        // match each other's item.
        meta.getPersistentDataContainer().set(rerollKey, PersistentDataType.BOOLEAN, true);

        item.setItemMeta(meta);
        return item;
    }

    // ========== Checks ==========

    public static boolean isEssence(ItemStack item, KitType type) {
        // A missing tag gives null, and type.name().equals(null) is false, so untagged items with
        // meta are rejected too.
        if (item == null || !item.hasItemMeta()) return false;
        String tag = item.getItemMeta().getPersistentDataContainer()
                .get(essenceKey, PersistentDataType.STRING);
        return type.name().equals(tag);
    }

    public static KitType getEssenceType(ItemStack item) {
        // Returns null for no item, no meta or no tag. It also returns null for a tag that no
        // longer names a KitType constant, such as an item made before a constant was renamed.
        if (item == null || !item.hasItemMeta()) return null;
        String tag = item.getItemMeta().getPersistentDataContainer()
                .get(essenceKey, PersistentDataType.STRING);
        if (tag == null) return null;
        try {
            return KitType.valueOf(tag);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Checks only that the key exists with a BOOLEAN value.
     */
    public static boolean isApexCrystal(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer()
                .has(apexKey, PersistentDataType.BOOLEAN);
    }

    /**
     * Works the same way as isApexCrystal, but uses the reroll key.
     */
    public static boolean isRerollToken(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer()
                .has(rerollKey, PersistentDataType.BOOLEAN);
    }
}
