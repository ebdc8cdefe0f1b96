// Stand-in for the Bukkit API, which no registry here serves: the materials this plug-in uses.
package org.bukkit;

public enum Material {
    NETHER_STAR, PAPER, IRON_INGOT, FEATHER, LAPIS_LAZULI, FLINT, GOLD_INGOT, GHAST_TEAR, REDSTONE,
    BONE, PRISMARINE_SHARD
}
