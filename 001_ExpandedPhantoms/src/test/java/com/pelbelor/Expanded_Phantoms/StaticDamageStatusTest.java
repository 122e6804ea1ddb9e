/*
 * Checks that "staticdamage status" reports whether phantom hits are fixed under a node of its
 * own. A player with only that node gets the report either way but is refused the change, and the
 * node for changing does not grant the report.
 */
package com.pelbelor.Expanded_Phantoms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** 001 alone reports whether phantom damage is fixed, under a node of its own. */
class StaticDamageStatusTest {
    @Test
    void statusNodeReportsFixingAndChangesNothing() throws Exception {
        Server server = new Server();
        server.load(getClass().getClassLoader());
        Player reader = new Player();
        reader.addPermission("Expanded_Phantoms.staticdamagestatus");
        server.dispatch(reader, "exphantoms staticdamage status");
        // Refused, since the status node does not cover changing the setting.
        server.dispatch(reader, "exphantoms staticdamage true");
        // Set directly because the change above was refused, so the next report must read
        // Disabled.
        Main.damageAdjustmentEnabled = false;
        server.dispatch(reader, "exphantoms staticdamage status");
        String refused = ChatColor.RED + "You do not have access to this command";
        assertEquals(List.of("Normalized Damage status: Enabled.", refused, "Normalized Damage status: Disabled."),
                reader.getMessages());

        // A separate player, so its messages hold only its single reply.
        Player changer = new Player();
        changer.addPermission("Expanded_Phantoms.staticdamage");
        server.dispatch(changer, "exphantoms staticdamage status");
        assertEquals(List.of(refused), changer.getMessages());
    }
}
