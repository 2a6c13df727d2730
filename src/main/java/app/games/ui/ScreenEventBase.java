/*
 * Abstract UiState base that declares nothing of its own.
 */
package app.games.ui;

import app.mvi.UiState;

public abstract class ScreenEventBase implements UiState {}
