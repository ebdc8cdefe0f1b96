/*
 * Lists the ten kit types, each with a display name, a chat colour and the material its essence
 * item is made from. APEX sits apart from the nine assignable types that players collect essences
 * for.
 */
package com.example.kitclasses;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public enum KitType {

    WARRIOR("Warrior", ChatColor.RED, Material.IRON_INGOT),
    ARCHER("Archer", ChatColor.GREEN, Material.FEATHER),
    MAGE("Mage", ChatColor.BLUE, Material.LAPIS_LAZULI),
    ASSASSIN("Assassin", ChatColor.DARK_GRAY, Material.FLINT),
    TANK("Tank", ChatColor.GOLD, Material.GOLD_INGOT),
    HEALER("Healer", ChatColor.WHITE, Material.GHAST_TEAR),
    BERSERKER("Berserker", ChatColor.DARK_RED, Material.REDSTONE),
    NECROMANCER("Necromancer", ChatColor.DARK_PURPLE, Material.BONE),
    ELEMENTALIST("Elementalist", ChatColor.AQUA, Material.PRISMARINE_SHARD),
    // Granted by the Apex Crystal rather than assigned.
    APEX("Apex", ChatColor.LIGHT_PURPLE, Material.NETHER_STAR);

    private final String displayName;
    private final ChatColor color;
    private final Material essenceMaterial;

    KitType(String displayName, ChatColor color, Material essenceMaterial) {
        this.displayName = displayName;
        this.color = color;
        this.essenceMaterial = essenceMaterial;
    }

    public String getDisplayName() { return displayName; }
    public ChatColor getColor() { return color; }
    public Material getEssenceMaterial() { return essenceMaterial; }
    /**
     * The colour's chat code comes before the name, so MAGE gives the blue code followed by
     * "Mage".
     */
    public String getColoredName() { return color + displayName; }

    /**
     * The nine classes a player can be given, each with an essence to collect.
     */
    public static Set<KitType> assignableValues() {
        // Builds a new set of every constant except APEX, which is nine today; any constant added
        // later joins this set without further changes.
        return EnumSet.complementOf(EnumSet.of(APEX));
    }
}
