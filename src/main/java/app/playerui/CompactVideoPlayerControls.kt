/*
 * Draws a compact control overlay over a video area: play/pause at the bottom left, a caption and
 * mute column at the bottom right, and a centered spinner while loading. The public composable
 * applies the theme and delegates to the private content. That content reads only PlayerUiState
 * and sends clicks to PlayerUiAction methods, so state flows down and events flow up. Two previews
 * render it with default state.
 */
package app.playerui

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import buttons.CaptionStandaloneStaticIconPrimaryButton
import buttons.PlayPausePlayerStandaloneStaticIconPrimaryButton
import buttons.PlayPauseState
import buttons.VolumeStandaloneStaticIconButtonPrimary

import loading.MediumLoadingIndicator

import spacer.VerticalSpacer

import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview

/**
 * Public entry point; showPlayPause = false hides play/pause and keeps captions and mute.
 */
@Composable
fun CompactVideoPlayerControls(
    uiState: PlayerUiState,
    uiAction: PlayerUiAction,
    modifier: Modifier = Modifier,
    showPlayPause: Boolean = true,
) {
    // The brand is fixed here, and callers have no parameter to pick another.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        CompactVideoPlayerControlsContent(uiState = uiState, uiAction = uiAction, modifier = modifier, showPlayPause = showPlayPause)
    }
}

/**
 * The caller's modifier goes on the outer Box, which then fills all available size.
 */
@Composable
private fun CompactVideoPlayerControlsContent(
    uiState: PlayerUiState,
    uiAction: PlayerUiAction,
    modifier: Modifier = Modifier,
    showPlayPause: Boolean = true,
) {

    // Main container
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The spinner comes before the Column, so the controls draw over it and stay shown while
        // loading.
        if (uiState.isLoading) {
            MediumLoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
        // The weighted top Box takes the leftover height, which pushes the controls row to the
        // bottom.
        Column {

            // Fills the available vertical space above the controls row
            Box(modifier = Modifier.weight(1f))

            // isTraversalGroup makes accessibility services finish this row's children before
            // moving on.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimen.layout.spacing.controlsPadding)
                    .semantics { isTraversalGroup = true },
                verticalAlignment = Alignment.Bottom
            ) {
                // Play/Pause button, only shown when showPlayPause is true
                if (showPlayPause) {
                    // The icon state is recomputed from uiState.isPlaying, so it changes only
                    // after the toggle updates uiState.
                    PlayPausePlayerStandaloneStaticIconPrimaryButton(
                        onClick = uiAction::togglePlayPause,
                        state = if (uiState.isPlaying) PlayPauseState.PLAYING else PlayPauseState.PAUSED,
                        modifier = Modifier.semantics { traversalIndex = 0f },
                        enabled = true,
                    )
                }

                // Fills the available horizontal space between the play/pause button and the secondary controls
                Box(modifier = Modifier.weight(1f))

                // Secondary controls
                Column(
                    modifier = Modifier.semantics { isTraversalGroup = true }
                ) {
                    // The caption button and its spacer appear together, so mute has no gap above
                    // it when captions are unavailable.
                    if (uiState.isCaptionAvailable) {
                        CaptionStandaloneStaticIconPrimaryButton(
                            onClick = uiAction::toggleCaption,
                            state = uiState.captionState
                        )
                        VerticalSpacer(Modifier, AppTheme.dimen.layout.spacing.buttonSpacing)
                    }
                    // Mute button, always visible
                    VolumeStandaloneStaticIconButtonPrimary(
                        onClick = uiAction::toggleMute,
                        state = uiState.muteState
                    )
                }
            }
        }
    }
}

/**
 * Uses default arguments: showPlayPause is true and state comes from PlayerUiState(); remember
 * keeps one PlayerUiAction across recompositions.
 */
@Composable
private fun CompactVideoPlayerControlsPreview() {
    LiskovThemePreview {
        CompactVideoPlayerControls(
            uiState = PlayerUiState(),
            uiAction = remember { PlayerUiAction() }
        )
    }
}

/**
 * Passes the same arguments as the preview above, so it renders identically.
 */
@Composable
private fun CompactVideoPlayerControlsTrailerPreview() {
    LiskovThemePreview {
        CompactVideoPlayerControls(
            uiState = PlayerUiState(),
            uiAction = remember { PlayerUiAction() }
        )
    }
}
