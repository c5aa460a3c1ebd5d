// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.command;

public class Command {
}
