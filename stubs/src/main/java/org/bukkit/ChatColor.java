// Stand-in for the Bukkit API, not the real thing: only the colour the plug-ins use.
package org.bukkit;

public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The colour code that a chat message carries in front of the text it colours. */
    public String toString() {
        return "\u00A7" + code;
    }
}
