/*
 * Base type for download states that are exposed as UI state.
 */
package app.jobs;

import app.mvi.UiState;

public abstract class DownloadState implements UiState {
}
