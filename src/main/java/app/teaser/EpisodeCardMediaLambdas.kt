/*
 * Provides ready-made composable lambdas for episode card media slots. One wraps the compact video
 * player controls. The others call EpisodeCardMedia with fixed sample arguments for audio at two
 * aspect ratios and for video.
 */
package app.teaser

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.playerui.CompactVideoPlayerControls
import app.playerui.PlayerUiAction
import app.playerui.PlayerUiState

/**
 * isVideoMinimized is fixed to false, and fillMaxSize makes the controls take the whole container
 * they are placed in.
 */
internal val compactVideoPlayerLambda: @Composable (PlayerUiState, PlayerUiAction) -> Unit = { uiState, uiAction ->
    CompactVideoPlayerControls(
        playerUiState = uiState,
        playerUiAction = uiAction,
        modifier = Modifier.fillMaxSize(),
        isVideoMinimized = false
    )
}

/**
 * The unnamed false is passed as the fourth positional argument. The only difference from
 * audioMediaLambda100 is audioAspectRatio 1.77f instead of 1f.
 */
internal val audioMediaLambda177: @Composable () -> Unit = {
    EpisodeCardMedia(
        mediaType = "AUDIO",
        mediaUrl = "xyz",
        imageUrl = "",
        false,
        modifier = Modifier.fillMaxWidth(),
        audioAspectRatio = 1.77f,
    )
}

internal val audioMediaLambda100: @Composable () -> Unit = {
    EpisodeCardMedia(
        mediaType = "AUDIO",
        mediaUrl = "xyz",
        imageUrl = "",
        false,
        modifier = Modifier.fillMaxWidth(),
        audioAspectRatio = 1f
    )
}

/**
 * No audioAspectRatio is passed here, so EpisodeCardMedia's default value applies.
 */
internal val videoMediaLambda: @Composable () -> Unit = {
    EpisodeCardMedia(
        mediaType = "VIDEO",
        mediaUrl = "xyz",
        imageUrl = "",
        false,
        modifier = Modifier.fillMaxWidth()
    )
}
