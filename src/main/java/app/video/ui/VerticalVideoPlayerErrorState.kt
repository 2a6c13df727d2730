/*
 * Pairs an error with a flag that decides whether it is shown.
 */
package app.video.ui

import errorstate.ErrorUiState

data class VerticalVideoPlayerErrorState(
    val errorUiState: ErrorUiState,
    val showError: Boolean,
)
