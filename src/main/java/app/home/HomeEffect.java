/*
 * Abstract base for home effects; it implements UiState and adds nothing.
 */
package app.home;

import app.mvi.UiState;

public abstract class HomeEffect implements UiState {}
