/*
 * Declares no members; it only serves as a shared type for implementers.
 */
package app.player.state;

public interface PlayerUiState {}
