/*
 * Empty abstract base linking this package's states to app.mvi.UiState.
 */
package app.articledetail;

public abstract class UiState implements app.mvi.UiState {
}
