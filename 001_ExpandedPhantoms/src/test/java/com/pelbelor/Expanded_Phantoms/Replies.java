/*
 * Holds the plug-in's name, its usage line and its console notice exactly as the tests expect
 * them. The usage line offers "status" as a third staticdamage choice.
 */
package com.pelbelor.Expanded_Phantoms;

import org.bukkit.ChatColor;

/** 001's own replies, which PluginTest expects. */
class Replies {
    static final String NAME = "Expanded Phantoms";
    static final String USAGE = ChatColor.RED + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false / \"status\"]";
    static final String CONSOLE_NOTICE = ChatColor.RED + "Error: Not sending Expanded Phantoms commands from a player is not currently supported.";
}
