/*
 * Marker interface for UI state types, with no members.
 */
package app.main;

public interface UiState {
}
