// Stand-in for the server API's Event.
package org.bukkit.event;

public class Event {
}
