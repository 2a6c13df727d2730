/*
 * Empty abstract base that makes its subtypes UiState values.
 */
package app.viewmodel;

import app.mvi.UiState;

public abstract class SolvetiaIntent implements UiState {
}
