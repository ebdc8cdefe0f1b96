// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.persistence;

public record PersistentDataType<C>(Class<C> type) {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Boolean> BOOLEAN = new PersistentDataType<>(Boolean.class);
}
