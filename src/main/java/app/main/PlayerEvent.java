/*
 * Marker interface for player events, with no members.
 */
package app.main;

public interface PlayerEvent {
}
