/*
 * Abstract and without members, it serves only as a common supertype for the player states passed
 * to the control panel.
 */
package app.player.ui;

public abstract class PlayerBaseState {
}
