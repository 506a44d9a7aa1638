// Stand-in for the server API's Plugin: what the server knows of a loaded plug-in.
package org.bukkit.plugin;

public class Plugin {
}
