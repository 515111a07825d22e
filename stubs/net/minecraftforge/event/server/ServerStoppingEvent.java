// Stand-in for Forge's ServerStoppingEvent, posted on the game bus when the server stops.
package net.minecraftforge.event.server;

/**
 * No getServer here, unlike Forge's event.
 */
public class ServerStoppingEvent {
}
