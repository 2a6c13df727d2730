/*
 * Marker base type for Watch Next UI state values; it declares no members.
 */
package app.home2;

import app.mvi.UiState;

public abstract class WatchNextEvent implements UiState {
}
