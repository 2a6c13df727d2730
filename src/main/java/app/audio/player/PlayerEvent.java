/*
 * Common base type for player events. It declares no members, so each subclass defines its own
 * data and equality.
 */
package app.audio.player;

public abstract class PlayerEvent {
}
