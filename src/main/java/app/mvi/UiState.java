/*
 * Marker interface for UI state types, with no members.
 */
package app.mvi;

public interface UiState {
}
