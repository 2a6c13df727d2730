/*
 * Empty marker interface that declares no methods for game event types.
 */
package app.games.ui;

public interface GameEvent {
}
