/*
 * Empty abstract class with no fields or methods of its own.
 */
package app.player.state;

public abstract class PlayerEvent {
}
