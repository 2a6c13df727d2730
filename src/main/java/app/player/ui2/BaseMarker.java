/*
 * Empty abstract base class; PlayerControlPanelLambda takes a BaseMarker as its first argument.
 */
package app.player.ui2;

public abstract class BaseMarker {}
