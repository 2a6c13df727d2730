/*
 * Lays out compact player controls as a full-size overlay, where an empty weighted box pushes one
 * row to the bottom, with play/pause at the start and a column of captions and volume buttons at
 * the end. State comes in only through VideoControlUiState, and every tap goes out through a
 * PlayerCallbacks method, so the composable keeps no state of its own. Two preview functions
 * render it once with default state and once with isPreview set.
 */
package video.player.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import app.player.PlayerCallbacks
import app.player.VideoControlUiState
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.ThemeVariant
import com.priraro.lamarr.R
import ui.compose.button.CaptionStandaloneStaticIconPrimaryButton
import ui.compose.button.PlayPausePlayerStandaloneStaticIconPrimaryButton
import ui.compose.button.PlayPausePlayerStandaloneStaticIconTextPrimaryButton
import ui.compose.button.PlayPauseState
import ui.compose.button.VolumeStandaloneStaticIconButtonPrimary

@Composable
fun CompactVideoPlayerControls(
    uiState: VideoControlUiState,
    uiAction: PlayerCallbacks,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        Column {
            // Pushes the controls row to the bottom of the player
            Box(modifier = Modifier.weight(1.0F))

            // isTraversalGroup makes accessibility traversal treat the row as one group, so the
            // traversalIndex values 0 and 1 set below order play/pause before the side column
            // inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimen.spacing.medium)
                    .semantics { isTraversalGroup = true },
                verticalAlignment = Alignment.Bottom,
            ) {
                // The buttons only display this state; a tap reports through onPlayPauseClick and
                // the icon changes only when a new uiState arrives.
                val playState = if (uiState.isPlaying) PlayPauseState.PLAYING else PlayPauseState.PAUSED

                // In preview mode the labelled variant is used with the text from resources; both
                // branches share the same callback, state, modifier and trailing true argument.
                if (uiState.isPreview) {
                    PlayPausePlayerStandaloneStaticIconTextPrimaryButton(
                        stringResource(R.string.video_player_preview),
                        { uiAction.onPlayPauseClick() },
                        playState,
                        Modifier.semantics { traversalIndex = 0.0F },
                        true,
                    )
                } else {
                    PlayPausePlayerStandaloneStaticIconPrimaryButton(
                        { uiAction.onPlayPauseClick() },
                        playState,
                        Modifier.semantics { traversalIndex = 0.0F },
                        true,
                    )
                }

                // This weighted spacer takes all leftover width, so the captions and volume column
                // sits at the end edge instead of right after the play/pause button.
                Box(modifier = Modifier.weight(1.0F))

                Column(
                    modifier = Modifier.semantics { traversalIndex = 1.0F }
                ) {
                    // The spacer sits inside this check so that hiding captions also removes the
                    // gap, leaving the volume button alone at the bottom.
                    if (uiState.showCaptionsButton) {
                        CaptionStandaloneStaticIconPrimaryButton(
                            { uiAction.onCaptionsClick() },
                            uiState.captionsEnabled,
                        )
                        Spacer(
                            modifier = Modifier.height(AppTheme.dimen.spacing.medium)
                        )
                    }

                    // The volume button is shown in every state, and its look follows isMuted.
                    VolumeStandaloneStaticIconButtonPrimary(
                        { uiAction.onVolumeClick() },
                        uiState.isMuted,
                    )
                }
            }
        }
    }
}

/**
 * Renders with a default VideoControlUiState and no-op-free default PlayerCallbacks, so isPreview
 * keeps its default value.
 */
@Composable
fun CompactVideoPlayerControlsPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        CompactVideoPlayerControls(
            uiState = VideoControlUiState(),
            uiAction = PlayerCallbacks(),
        )
    }
}

/**
 * Setting isPreview to true makes the labelled play/pause branch render.
 */
@Composable
fun CompactVideoPlayerControlsTrailerPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        CompactVideoPlayerControls(
            uiState = VideoControlUiState(isPreview = true),
            uiAction = PlayerCallbacks(),
        )
    }
}
