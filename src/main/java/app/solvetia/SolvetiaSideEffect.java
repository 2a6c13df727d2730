/*
 * An empty abstract class that implements UiState and adds no members.
 */
package app.solvetia;

import app.mvi.UiState;

public abstract class SolvetiaSideEffect implements UiState {}
