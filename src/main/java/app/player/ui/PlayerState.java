/*
 * Declares an empty abstract base type that PlaybackControlsLambda casts its value to.
 */
package app.player.ui;

public abstract class PlayerState extends PlayerBaseState {
}
