/*
 * A marker interface that declares no methods at all.
 */
package app.player.state;

public interface PlayerCommand {}
