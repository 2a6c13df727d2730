/*
 * Empty abstract base that only makes its subclasses UiState.
 */
package app.feed.list;

import app.mvi.UiState;

public abstract class HomeStatePart implements UiState {
}
