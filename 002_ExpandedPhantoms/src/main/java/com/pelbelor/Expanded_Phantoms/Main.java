/*
 * Bukkit plugin entry point that keeps four public static settings, registers an event listener at
 * startup and lets players change those settings with the exphantoms command. onEnable resets
 * every setting to its default and then registers a new listener instance. onCommand checks the
 * argument count, the subcommand and a per-subcommand permission before changing the shared
 * fields. The fields are not saved anywhere, so each enable starts again from the defaults set
 * here. isInt supports the size subcommand by rejecting numbers that do not fit in an int.
 */
package com.pelbelor.Expanded_Phantoms;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Public static so other classes can read the current settings without a reference to the
     * plugin instance; onEnable assigns all four, so values set by command last only until the
     * next enable.
     */
    public static boolean expandedPhantomsEnabled;
    public static int phantomSize;
    /**
     * When true, the status output reports Random whatever phantomSize holds; setting a numeric
     * size clears it, but choosing random leaves phantomSize at its old value.
     */
    public static boolean randomSizeEnabled;
    /**
     * Inverted by the staticdamage subcommand: passing true there sets this to false.
     */
    public static boolean damageAdjustmentEnabled;

    // This handles startup tasks for the server.
    public void onEnable() {
        //When the server is loaded, write message to console
        this.getLogger().info("'" +
                "Expanded Phantoms" + "'" +
                " has been ENABLED.");
        //Enable the plugin from start and set size to 0
        expandedPhantomsEnabled = true;
        //A size equal to 0 indicates that the function to set the size for phantoms is disabled
        phantomSize = 0;
        //When randomSizeEnabled is set to true, it causes the phantoms to spawn in random sizes
        randomSizeEnabled = false;
        //This enables the function that adjusts the damage dealt by large phantoms
        damageAdjustmentEnabled = true;

        PluginManager pm = this.getServer().getPluginManager();

        //Initialize event listener to allow actions to happen
        listener eventListener = new listener();

        // Activates the listener when the server launches
        pm.registerEvents(eventListener, this);
    }
    // This handles shutdown tasks
    public void onDisable() {
        // Only the enabled flag is cleared here; size and damage settings keep their values until
        // onEnable resets them.
        expandedPhantomsEnabled = false;
        this.getLogger().info("'" +
                "Expanded Phantoms" + "'" +
                " has been DISABLED.");
    }
    /**
     * Returns true on each path, so Bukkit never prints a usage text of its own; bad input gets
     * USAGE_MESSAGE sent to the player instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            final String USAGE_MESSAGE = ChatColor.RED
                    + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false]";
            switch (cmd.getName().toLowerCase()) {
                case "exphantoms":
                    // Exactly one or two arguments are accepted, so "/exphantoms size 3 extra"
                    // gets the usage text.
                    if (args.length < 1 || args.length > 2) {
                        player.sendMessage(USAGE_MESSAGE);
                        return true;
                    } else {
                        switch (args[0].toLowerCase()) {
                            case "size":
                                // With two arguments a new size is set, which needs the changesize
                                // permission; with only "size" the current value is shown, which
                                // needs the separate size permission.
                                if (args.length == 2) {
                                    // isNumeric rejects signs and empty text, so negatives cannot
                                    // be set, while isInt rejects numbers too large for an int;
                                    // "99999999999" passes the first check, fails the second and
                                    // ends at the usage text. A value of 0 is accepted and turns
                                    // the fixed size off.
                                    if (StringUtils.isNumeric(args[1]) && isInt(args[1])) {
                                        if (player.hasPermission("Expanded_Phantoms.changesize")) {
                                            int size = Integer.parseInt(args[1]);
                                            phantomSize = size;
                                            randomSizeEnabled = false;
                                            player.sendMessage("Phantom size set to " + size);
                                            return true;
                                        } else {
                                            player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                            return true;
                                        }
                                    } else if (args[1].equalsIgnoreCase("random")) {
                                        if (player.hasPermission("Expanded_Phantoms.changesize")) {
                                            randomSizeEnabled = true;
                                            player.sendMessage("Phantom size set to random");
                                            return true;
                                        } else {
                                            player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                            return true;
                                        }
                                    } else {
                                        player.sendMessage(USAGE_MESSAGE);
                                        return true;
                                    }
                                } else {
                                    if (player.hasPermission("Expanded_Phantoms.size")) {
                                        if (randomSizeEnabled) {
                                            player.sendMessage("Phantom size: Random");
                                        } else {
                                            player.sendMessage("Phantom size: " + phantomSize);
                                        }
                                        return true;
                                    } else {
                                        player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                        return true;
                                    }
                                }
                            case "staticdamage":
                                // Unlike size, the permission is checked before the argument; with
                                // only one argument the switch gets an empty string, which matches
                                // neither case.
                                if (player.hasPermission("Expanded_Phantoms.staticdamage")) {
                                    // Static damage means no damage adjustment
                                    switch (args.length == 2 ? args[1].toLowerCase() : "") {
                                        // No confirmation message is sent on either successful
                                        // branch; the player only sees output on bad input or
                                        // missing permission.
                                        case "true":
                                            damageAdjustmentEnabled = false;
                                            return true;
                                        case "false":
                                            damageAdjustmentEnabled = true;
                                            return true;
                                    }
                                    // Reached when the second argument is missing or is neither
                                    // true nor false, for example "/exphantoms staticdamage yes".
                                    player.sendMessage(USAGE_MESSAGE);
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                    return true;
                                }
                            // Enable and disable share one permission and change only the enabled
                            // flag, leaving size and damage settings as they were.
                            case "disable":
                                if (player.hasPermission("Expanded_Phantoms.enabledisable")) {
                                    expandedPhantomsEnabled = false;
                                    player.sendMessage("Large Phantoms is now disabled.");
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                    return true;
                                }
                            case "enable":
                                if (player.hasPermission("Expanded_Phantoms.enabledisable")) {
                                    expandedPhantomsEnabled = true;
                                    player.sendMessage("Large Phantoms is now enabled.");
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                    return true;
                                }
                            // Reports only the enabled flag; the size subcommand is the way to see
                            // the size setting.
                            case "status":
                                if (player.hasPermission("Expanded_Phantoms.status")) {
                                    if (expandedPhantomsEnabled) {
                                        player.sendMessage("Large Phantoms status: Enabled.");
                                        return true;
                                    } else if (!expandedPhantomsEnabled) {
                                        player.sendMessage("Large Phantoms status: Disabled.");
                                        return true;
                                    }
                                } else {
                                    player.sendMessage(ChatColor.RED + "You do not have access to this command");
                                    return true;
                                }
                            // Any unrecognized first argument, such as "/exphantoms help", falls
                            // through to the usage text.
                            default:
                                player.sendMessage(USAGE_MESSAGE);
                                return true;
                        }
                    }
            }
            // Only reached when the command name is not exphantoms, since every branch of that
            // case returns.
            return true;
        } else {
            // The reply goes to the server console rather than back to the sender, so a non-player
            // source such as a command block gets no direct answer.
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Not sending this command from a player is not currently supported.");
            return true;
        }
    }

    /**
     * Tries a full parse and reports whether it succeeded; an empty string or a value outside the
     * int range makes parseInt throw NumberFormatException, giving false.
     */
    public static boolean isInt(String s) {
        try
        {
            Integer.parseInt(s);
            return true;
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
    }
}
