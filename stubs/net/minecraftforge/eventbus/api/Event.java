// Stand-in for the game, which no registry serves.
package net.minecraftforge.eventbus.api;

public class Event {
}
