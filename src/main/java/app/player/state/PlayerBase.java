/*
 * An empty abstract class that has no members, state or behaviour.
 */
package app.player.state;

public abstract class PlayerBase {}
