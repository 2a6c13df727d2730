/*
 * Empty marker interface with no members and no behaviour of its own.
 */
package app.player.ui2;

public interface PlaceholderMarker {}
