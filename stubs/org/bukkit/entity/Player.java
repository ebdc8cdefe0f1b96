// Stand-in for the Bukkit API, which no registry here serves: the server hands players in.
package org.bukkit.entity;

import java.util.UUID;

public interface Player {
    UUID getUniqueId();

    void sendMessage(String message);
}
