/*
 * Holds which snackbar state to present for a video player error and whether it is shown.
 */
package app.video

import app.snackbar.ViewStateBase

data class VerticalVideoPlayerErrorState(
    val errorUiState: ViewStateBase,
    val showError: Boolean,
)
