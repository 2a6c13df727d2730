/*
 * Provides the compact video player controls as a composable with a receiver, forwarding the
 * control state and action handler to CompactVideoPlayerControls unchanged.
 */
package app.insider.event

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composable
import app.prilevel.VideoControlUiAction
import app.prilevel.VideoControlUiState
import app.video.insider.CompactVideoPlayerControls

val renderControls: @Composable k0_2.(VideoControlUiState, VideoControlUiAction) -> Unit = { videoControlUiState, videoControlUiAction ->
    CompactVideoPlayerControls(videoControlUiState, videoControlUiAction)
}
