/*
 * Tests the plug-in against the stubbed server. Before each test, essences.yml and the data folder
 * are deleted and a fresh plug-in is enabled. The tests then check essence, Apex Crystal and
 * reroll token items, essence collection, and the essence file across restarts. restart saves
 * through onDisable, can overwrite the file, and enables a new instance so the manager reloads
 * from disk.
 */
package com.example.kitclasses;

import static org.junit.jupiter.api.Assertions.*;

import com.example.kitclasses.managers.EssenceManager;
import com.example.kitclasses.util.ItemBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KitClassesPluginTest {

    /**
     * Each instance gets a random UUID, so it counts as a separate player, and it records every
     * message sent to it for the assertions.
     */
    static class TestPlayer implements Player {
        final UUID uuid = UUID.randomUUID();
        final List<String> messages = new ArrayList<>();
        public UUID getUniqueId() { return uuid; }
        public void sendMessage(String message) { messages.add(message); }
    }

    KitClassesPlugin plugin;
    File essencesFile;
    /**
     * JUnit creates a new test instance for each test by default, so every test starts with a
     * fresh player and an empty message list.
     */
    TestPlayer player = new TestPlayer();

    @BeforeEach
    void start() {
        plugin = new KitClassesPlugin();
        essencesFile = new File(plugin.getDataFolder(), "essences.yml");
        // The file goes first because File.delete removes a folder only when it is empty.
        essencesFile.delete();
        plugin.getDataFolder().delete();
        plugin.onEnable();
    }

    EssenceManager restart(String essencesYml) throws Exception {
        plugin.onDisable();
        // With null, the file stays as onDisable just saved it; a string replaces it before the
        // new instance reads it.
        if (essencesYml != null) Files.writeString(essencesFile.toPath(), essencesYml);
        plugin = new KitClassesPlugin();
        plugin.onEnable();
        return plugin.getEssenceManager();
    }

    @Test
    void enablingCreatesEssencesFileAndManager() {
        assertTrue(essencesFile.isFile());
        assertTrue(plugin.getEssenceManager().collectEssence(player, KitType.MAGE));
    }

    @Test
    void essenceItemIsRecognisedByItsTag() {
        ItemStack essence = ItemBuilder.createEssence(KitType.MAGE);
        assertEquals(Material.LAPIS_LAZULI, essence.getType());
        // startsWith pins the colour code, the symbol and the name, but not anything that may
        // follow them.
        assertTrue(essence.getItemMeta().getDisplayName().startsWith(KitType.MAGE.getColor() + "✦ Mage"));
        assertTrue(ItemBuilder.isEssence(essence, KitType.MAGE));
        assertFalse(ItemBuilder.isEssence(essence, KitType.ARCHER));
        assertEquals(KitType.MAGE, ItemBuilder.getEssenceType(essence));

        ItemStack plain = new ItemStack(Material.LAPIS_LAZULI);
        ItemStack untagged = new ItemStack(Material.LAPIS_LAZULI);
        // Unlike plain, which never had meta set, this item carries meta with no tag, so both
        // untagged cases are checked.
        untagged.setItemMeta(untagged.getItemMeta());
        ItemStack stale = ItemBuilder.createEssence(KitType.MAGE);
        ItemMeta meta = stale.getItemMeta();
        // The tag names no existing kit type, so both lookups must give a negative answer instead
        // of failing.
        meta.getPersistentDataContainer().set(ItemBuilder.getEssenceKey(), PersistentDataType.STRING, "GONE");
        stale.setItemMeta(meta);
        for (ItemStack item : new ItemStack[] {null, plain, untagged, stale}) {
            assertFalse(ItemBuilder.isEssence(item, KitType.MAGE));
            assertNull(ItemBuilder.getEssenceType(item));
        }
    }

    @Test
    void apexCrystalAndRerollTokenAreToldApart() {
        ItemStack apex = ItemBuilder.createApexCrystal();
        ItemStack token = ItemBuilder.createRerollToken();
        assertTrue(ItemBuilder.isApexCrystal(apex));
        assertFalse(ItemBuilder.isRerollToken(apex));
        assertTrue(ItemBuilder.isRerollToken(token));
        assertFalse(ItemBuilder.isApexCrystal(token));

        ItemStack foreign = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = foreign.getItemMeta();
        // The key has the right name but a foreign namespace; NamespacedKey equality compares both
        // parts, so this must not count.
        meta.getPersistentDataContainer().set(new NamespacedKey("other", "apex_crystal"), PersistentDataType.BOOLEAN, true);
        foreign.setItemMeta(meta);
        assertFalse(ItemBuilder.isApexCrystal(foreign));
    }

    @Test
    void collectingCountsEachEssenceOnceUntilAllNine() {
        EssenceManager essences = plugin.getEssenceManager();
        assertTrue(essences.collectEssence(player, KitType.MAGE));
        // The first collection announces the count toward nine. Collecting MAGE again returns
        // false and sends no second message.
        assertTrue(player.messages.get(0).endsWith("(1/9)"));
        assertFalse(essences.collectEssence(player, KitType.MAGE));
        assertEquals(1, player.messages.size());

        // This loop collects MAGE again, which is a no-op; after it, all nine types are held.
        for (KitType type : KitType.assignableValues()) essences.collectEssence(player, type);
        assertTrue(essences.hasAllEssences(player));
        assertTrue(String.join("\n", player.messages).contains("ALL 9 essences"));
        assertEquals(KitType.assignableValues(), essences.getCollectedEssences(player));

        TestPlayer other = new TestPlayer();
        // Collecting APEX plus the eight types other than MAGE makes nine calls, yet MAGE is still
        // missing, so hasAllEssences must stay false.
        essences.collectEssence(other, KitType.APEX);
        for (KitType type : KitType.assignableValues()) {
            if (type != KitType.MAGE) essences.collectEssence(other, type);
        }
        assertFalse(essences.hasAllEssences(other));
    }

    @Test
    void essencesAreKeptAcrossRestartsSkippingBadEntries() throws Exception {
        plugin.getEssenceManager().collectEssence(player, KitType.MAGE);
        // The entry is already on disk right after collecting, before any onDisable has run.
        assertTrue(Files.readString(essencesFile.toPath()).contains(player.uuid + ": [MAGE]"));
        assertEquals(EnumSet.of(KitType.MAGE), restart(null).getCollectedEssences(player));

        // onDisable saves first, and the written text then replaces that file. The bad UUID key
        // and the unknown name GONE are skipped, which leaves ARCHER and TANK.
        EssenceManager essences = restart("not-a-uuid: [MAGE]\n" + player.uuid + ": [ARCHER, GONE, TANK]\n");
        assertEquals(EnumSet.of(KitType.ARCHER, KitType.TANK), essences.getCollectedEssences(player));
    }

    @Test
    void clearedEssencesStayGoneAfterRestart() throws Exception {
        EssenceManager essences = plugin.getEssenceManager();
        essences.collectEssence(player, KitType.MAGE);
        essences.clearEssences(player);
        assertTrue(essences.getCollectedEssences(player).isEmpty());
        // restart saves the cleared state through onDisable before reloading, so the cleared set
        // must also be empty on disk.
        assertTrue(restart(null).getCollectedEssences(player).isEmpty());
    }
}
