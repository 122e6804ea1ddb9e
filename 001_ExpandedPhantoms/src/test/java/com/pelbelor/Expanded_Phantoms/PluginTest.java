/*
 * Drives the plug-in end to end: each test loads it from plugin.yml, types exphantoms commands as
 * a player given chosen permission nodes, fires spawn and hit events at the listener it
 * registered, and checks both the replies and Main's static settings. Those settings are static,
 * so they outlive each test. The tests rely on onEnable putting them back to enabled, size 0,
 * fixed size and damage fixing on, as the first test checks. Nodes given to the player stay for
 * the rest of that test.
 */
package com.pelbelor.Expanded_Phantoms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of both versions, through the plug-in as the stand-in server loads it from plugin.yml.
 * 002 links this file and runs it against its own Main; Replies holds each version's own text.
 */
class PluginTest {
    /**
     * Replaced before each test, so events reach only the listener that this test's load
     * registered.
     */
    private Server server;
    /**
     * JUnit makes a new test instance per test by default, so nodes and operator status start
     * empty in each test.
     */
    private final Player player = new Player();

    @BeforeEach
    void enable() throws Exception {
        server = new Server();
        server.load(getClass().getClassLoader());
    }

    /** Runs the command as the player, after giving it these nodes, and returns its replies. */
    private String command(String line, String... nodes) {
        for (String node : nodes) {
            player.addPermission(node);
        }
        // Clears earlier replies so the result holds only this command's replies, joined by
        // newlines, or the empty string when it sends none.
        player.getMessages().clear();
        server.dispatch(player, line);
        return String.join("\n", player.getMessages());
    }

    private void spawn(LivingEntity creature) throws Exception {
        server.getPluginManager().callEvent(new CreatureSpawnEvent(creature));
    }

    private int spawnPhantom() throws Exception {
        Phantom phantom = new Phantom();
        spawn(phantom);
        // A phantom starts at size 0, so 0 means no listener resized it.
        return phantom.getSize();
    }

    private double hit(LivingEntity attacker) throws Exception {
        // The player is the victim and 2.5 the starting damage; the result is what is left after
        // every listener has seen the hit.
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(attacker, player, 2.5);
        server.getPluginManager().callEvent(hit);
        return hit.getDamage();
    }

    @Test
    void enablingResetsSettingsAndRegistersListenerAndDisablingClearsFeature() throws Exception {
        Main.phantomSize = 7;
        Main.randomSizeEnabled = true;
        Main.damageAdjustmentEnabled = false;
        Main.expandedPhantomsEnabled = false;
        // A second load on a new server, so its onEnable must put back the values set just above
        // and register a listener afresh, which the 9.0 hit then proves.
        enable();
        assertTrue(Main.expandedPhantomsEnabled);
        assertEquals(0, Main.phantomSize);
        assertFalse(Main.randomSizeEnabled);
        assertTrue(Main.damageAdjustmentEnabled);
        assertEquals(9.0, hit(new Phantom()));
        server.disable();
        assertFalse(Main.expandedPhantomsEnabled);
    }

    @Test
    void enableAndDisable() {
        assertEquals(Replies.NAME + " is now disabled.", command("exphantoms disable", "Expanded_Phantoms.enabledisable"));
        assertFalse(Main.expandedPhantomsEnabled);
        // No node is passed here: the enabledisable node given above still covers enabling.
        assertEquals(Replies.NAME + " is now enabled.", command("exphantoms enable"));
        assertTrue(Main.expandedPhantomsEnabled);
    }

    @Test
    void status() {
        assertEquals(Replies.NAME + " status: Enabled.", command("exphantoms status", "Expanded_Phantoms.status"));
        Main.expandedPhantomsEnabled = false;
        assertEquals(Replies.NAME + " status: Disabled.", command("exphantoms status"));
    }

    @Test
    void sizeSetsFixedSizeEndsRandomModeAndIsReported() {
        assertEquals("Phantom size: 0", command("exphantoms size", "Expanded_Phantoms.size"));
        Main.randomSizeEnabled = true;
        assertEquals("Phantom size set to 7", command("exphantoms size 7", "Expanded_Phantoms.changesize"));
        assertEquals(7, Main.phantomSize);
        assertFalse(Main.randomSizeEnabled);
        assertEquals("Phantom size: 7", command("exphantoms size"));
    }

    @Test
    void randomSizeGivesSpawningPhantomsEverySizeFrom0To49() throws Exception {
        assertEquals("Phantom size set to random", command("exphantoms size random", "Expanded_Phantoms.changesize"));
        Set<Integer> sizes = new HashSet<>();
        // If each of the 50 sizes is equally likely, the chance that one never appears in 2000
        // spawns is about 50 × 0.98^2000, near e^-36. The set comparison also fails on any size
        // outside 0 to 49.
        for (int i = 0; i < 2000; i++) {
            sizes.add(spawnPhantom());
        }
        assertEquals(IntStream.range(0, 50).boxed().collect(Collectors.toSet()), sizes);
        assertEquals("Phantom size: Random", command("exphantoms size", "Expanded_Phantoms.size"));
    }

    @Test
    void staticDamageTrueStopsFixingAndFalseFixesAgain() {
        // The change comes with no reply, so the joined result is empty.
        assertEquals("", command("exphantoms staticdamage true", "Expanded_Phantoms.staticdamage"));
        assertFalse(Main.damageAdjustmentEnabled);
        assertEquals("", command("exphantoms staticdamage false"));
        assertTrue(Main.damageAdjustmentEnabled);
    }

    @Test
    void spawningPhantomTakesSetSizeOnlyWhileEnabled() throws Exception {
        command("exphantoms size 7", "Expanded_Phantoms.changesize");
        assertEquals(7, spawnPhantom());
        // A spawning creature that is not a phantom must pass through the listener without error.
        spawn(new LivingEntity() {
        });
        Main.expandedPhantomsEnabled = false;
        assertEquals(0, spawnPhantom());
    }

    @Test
    void phantomHitOnPlayerIsFixedAt9OnlyWhileFixingIsOn() throws Exception {
        assertEquals(9.0, hit(new Phantom()));
        assertEquals(2.5, hit(new LivingEntity() {
        }));
        Main.damageAdjustmentEnabled = false;
        assertEquals(2.5, hit(new Phantom()));
    }

    @Test
    void wrongArgumentsGetUsageLine() {
        // As an operator the player holds every node, so only the arguments decide. -1 is negative
        // and 99999999999 does not fit an int.
        player.setOp(true);
        for (String line : new String[] {"exphantoms", "exphantoms size 7 8", "exphantoms fly", "exphantoms size -1",
                "exphantoms size 99999999999", "exphantoms staticdamage", "exphantoms staticdamage maybe"}) {
            // The line itself is the failure message, naming which input broke.
            assertEquals(Replies.USAGE, command(line), line);
        }
        // No bad line may have changed a setting, not even the 7 in "size 7 8".
        assertEquals(0, Main.phantomSize);
        assertTrue(Main.damageAdjustmentEnabled);
    }

    @Test
    void missingNodeIsRefusedAndChangesNothing() {
        // The player here holds no node and is not an operator.
        for (String line : new String[] {"exphantoms enable", "exphantoms disable", "exphantoms status", "exphantoms size",
                "exphantoms size 7", "exphantoms size random", "exphantoms staticdamage true"}) {
            assertEquals(ChatColor.RED + "You do not have access to this command", command(line), line);
        }
        assertTrue(Main.expandedPhantomsEnabled);
        assertEquals(0, Main.phantomSize);
        assertFalse(Main.randomSizeEnabled);
        assertTrue(Main.damageAdjustmentEnabled);
    }

    @Test
    void consoleGetsNoticeAndChangesNothing() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The console's replies go to standard output, so output is captured with autoflush and
        // restored in finally even if dispatch throws.
        System.setOut(new PrintStream(printed, true));
        try {
            server.dispatch(Bukkit.getConsoleSender(), "exphantoms disable");
        } finally {
            System.setOut(out);
        }
        assertEquals(Replies.CONSOLE_NOTICE + System.lineSeparator(), printed.toString());
        // The console holds every node, so the refusal must come from the plug-in turning away
        // senders that are not players.
        assertTrue(Main.expandedPhantomsEnabled);
    }

    @Test
    void isIntTakesSignedIntsOnly() {
        assertTrue(Main.isInt("-3"));
        assertFalse(Main.isInt("three"));
        // This is one past Integer.MAX_VALUE, so a value that overflows int is rejected. Negatives
        // pass here and are turned away by the size command instead.
        assertFalse(Main.isInt("2147483648"));
    }
}
