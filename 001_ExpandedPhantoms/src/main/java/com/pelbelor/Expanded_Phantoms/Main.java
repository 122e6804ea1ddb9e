/*
 * Runs the plugin's lifecycle and its /exphantoms command, which reads and changes four static
 * settings that the registered listener checks on phantom spawn and damage events. onEnable resets
 * those settings to their defaults and then registers the listener, so values changed by command
 * last only until the next enable. Each subcommand checks its own permission before touching a
 * field. Every path through onCommand returns true, so the server never falls back to printing its
 * own usage text.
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
	 * Static so the listener can read it without a plugin reference; it gates only the spawn-size
	 * change, not the damage override.
	 */
	public static boolean expandedPhantomsEnabled;
	/**
	 * Size applied to each spawned phantom while random sizing is off; the command only stores
	 * non-negative values that fit in an int.
	 */
	public static int phantomSize;
	public static boolean randomSizeEnabled;
	/**
	 * When true, the listener sets phantom damage to players to 9.0; the staticdamage subcommand
	 * stores the opposite of its argument here.
	 */
	public static boolean damageAdjustmentEnabled;
	
	public void onEnable() {
		getLogger().info("\'Expanded Phantoms\' has been ENABLED.");
		// Defaults are plugin on, fixed size 0, and the damage override on.
		expandedPhantomsEnabled = true;
		phantomSize = 0;
		randomSizeEnabled = false;
		damageAdjustmentEnabled = true;
		
		PluginManager pm = this.getServer().getPluginManager();
		listener listener = new listener();
		pm.registerEvents(listener, this);
	
	}
	
	public void onDisable() {
		// onEnable always sets this back to true, discarding any disable issued by command.
		expandedPhantomsEnabled = false;
		getLogger().info("\'Expanded Phantoms\' has been DISABLED.");
	}

	/**
	 * Only players are served; any other sender gets an error on the console instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player)sender;
			
			String cmdName = cmd.getName().toLowerCase();
			switch (cmdName)
			{
				case "exphantoms":
					// Accepts one or two arguments, e.g. '/exphantoms size 5' has two; zero or
					// three or more print the format line.
					if (args.length < 1 || args.length > 2) {
						player.sendMessage(ChatColor.RED + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false / \"status\"]");
						return true;
					}
					else {
						switch(args[0].toLowerCase())
						{
							case "enable":
								// Enable and disable share one permission node.
								if (player.hasPermission("Expanded_Phantoms.enabledisable")) {
									expandedPhantomsEnabled = true;
									player.sendMessage("Expanded Phantoms is now enabled.");
									return true;
								}
								else { 
									player.sendMessage(ChatColor.RED + "You do not have access to this command");
									return true;
								}
							case "disable":
								if (player.hasPermission("Expanded_Phantoms.enabledisable")) {
									expandedPhantomsEnabled = false;
									player.sendMessage("Expanded Phantoms is now disabled.");
									return true;
								}
								else { 
									player.sendMessage(ChatColor.RED + "You do not have access to this command");
									return true;
								}
							case "status":
								if (player.hasPermission("Expanded_Phantoms.status")) {
									// Reports only the master flag; size and damage settings have
									// their own queries.
									if (expandedPhantomsEnabled) {
										player.sendMessage("Expanded Phantoms status: Enabled.");
										return true;
									}
									else if (!expandedPhantomsEnabled) { 
										player.sendMessage("Expanded Phantoms status: Disabled.");
										return true;
									}
								}
								else { 
									player.sendMessage(ChatColor.RED + "You do not have access to this command");
									return true;
								}
							case "size":
								if (args.length == 2) {
									// isNumeric admits only digits, so '-3' fails here, misses the
									// random check and prints the format line; isInt then rejects
									// digit strings beyond int range such as '3000000000'.
									if (StringUtils.isNumeric(args[1]) && isInt(args[1])) {
										if (player.hasPermission("Expanded_Phantoms.changesize")) {
											int size = Integer.parseInt(args[1]);
											phantomSize = size;
											// Choosing a number turns random sizing off, while
											// choosing random below leaves phantomSize untouched.
											randomSizeEnabled = false;
											player.sendMessage("Phantom size set to " + size);
											return true;
										}
										else {
											player.sendMessage(ChatColor.RED + "You do not have access to this command");
											return true;
										}
									}
									else if (args[1].equalsIgnoreCase("random")) {
										if (player.hasPermission("Expanded_Phantoms.changesize")) {
											randomSizeEnabled = true;
											player.sendMessage("Phantom size set to random");
											return true;
										}
										else {
											player.sendMessage(ChatColor.RED + "You do not have access to this command");
											return true;
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false / \"status\"]");
										return true;
									}
								}
								else {
									// With only 'size' given, the current setting is reported
									// under a separate read permission.
									if (player.hasPermission("Expanded_Phantoms.size")) {
										if (randomSizeEnabled) {
											player.sendMessage("Phantom size: Random");
											return true;
										}
										else {
											player.sendMessage("Phantom size: " + phantomSize);
											return true;
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "You do not have access to this command");
										return true;
									}
								}
							case "staticdamage":
								// Either permission lets the player in; each sub-option below then
								// checks the specific one it needs.
								if (player.hasPermission("Expanded_Phantoms.staticdamage") || player.hasPermission("Expanded_Phantoms.staticdamagestatus")) {
									// The sub-option is required here
									if (args.length < 2) {
										player.sendMessage(ChatColor.RED + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false / \"status\"]");
										return true;
									}
									switch(args[1].toLowerCase()) {
										case "true":
											if (player.hasPermission("Expanded_Phantoms.staticdamage")) {
												// The argument is inverted into the flag: 'true'
												// clears damageAdjustmentEnabled, so the listener
												// leaves phantom damage to players as the game
												// computed it.
												damageAdjustmentEnabled = false;
												return true;
											}
											else {
												player.sendMessage(ChatColor.RED + "You do not have access to this command");
												return true;
											}
										case "false":
											if (player.hasPermission("Expanded_Phantoms.staticdamage")) {
												damageAdjustmentEnabled = true;
												return true;
											}
											else {
												player.sendMessage(ChatColor.RED + "You do not have access to this command");
												return true;
											}
										case "status":
											if (player.hasPermission("Expanded_Phantoms.staticdamagestatus")) {
												if (damageAdjustmentEnabled) {
													player.sendMessage("Normalized Damage status: Enabled.");
													return true;
												}
												else if (!damageAdjustmentEnabled) {
													player.sendMessage("Normalized Damage status: Disabled.");
													return true;
												}
											}
											else {
												player.sendMessage(ChatColor.RED + "You do not have access to this command");
												return true;
											}
									}
								}
								else {
									player.sendMessage(ChatColor.RED + "You do not have access to this command");
									return true;
								}
							// Reached for unknown subcommands and also, by fall-through, for a
							// staticdamage sub-option other than true, false or status.
							default:
								player.sendMessage(ChatColor.RED + "Format: /exphantoms enable OR /exphantoms disable OR /exphantoms status OR /exphantoms size [size / \"random\"] OR /exphantoms staticdamage [true / false / \"status\"]");
								return true;
						}
					}
				// Any other command name routed to this plugin is accepted without a reply.
				default:
					return true;
			}
		}
		else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Error: Not sending Expanded Phantoms commands from a player is not currently supported.");
			return true;
		}	
	}
	
	/**
	 * Returns whether Integer.parseInt succeeds, e.g. '2147483647' gives true while '2147483648'
	 * overflows and gives false.
	 */
	public static boolean isInt(String s) {
		try { 
			Integer.parseInt(s); 
		} catch(NumberFormatException nfe) {  
			return false;  
		}
		return true;
	}
}
