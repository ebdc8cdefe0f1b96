// Stand-in for the Bukkit API, which no registry here serves: a value is read back only under its
// own key and type.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <C> void set(NamespacedKey key, PersistentDataType<C> type, C value) {
        values.put(key, value);
    }

    public <C> C get(NamespacedKey key, PersistentDataType<C> type) {
        return has(key, type) ? type.type().cast(values.get(key)) : null;
    }

    public boolean has(NamespacedKey key, PersistentDataType<?> type) {
        return type.type().isInstance(values.get(key));
    }
}
