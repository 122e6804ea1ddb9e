/*
 * Holds the plug-in's name, its usage line and its console notice as the tests expect them. Here
 * staticdamage offers only true or false.
 */
package com.pelbelor.Expanded_Phantoms;

import org.bukkit.ChatColor;

/** 002's own replies, which PluginTest expects. */
class Replies {
    static final String NAME = "Large Phantoms";
    static final String USAGE = ChatColor.RED + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false]";
    static final String CONSOLE_NOTICE = ChatColor.RED + "Not sending this command from a player is not currently supported.";
}
