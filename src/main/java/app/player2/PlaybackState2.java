/*
 * Empty base type with no members; ControlsContent casts its first state object to it for kind 0.
 */
package app.player2;

public abstract class PlaybackState2 {}
