/*
 * Draws a compact overlay of playback controls over a video area. The public composable applies
 * the app theme and hands off to the private content, which reads flags from VideoUiState and
 * sends each button click to a method on PlayerControlCallbacks. A centered loading indicator
 * appears while loading, and the controls row sits at the bottom, with play/pause on the left and
 * the caption and volume buttons stacked on the right. The composables keep no state of their own,
 * so every visible change comes from a new uiState.
 */
package app.video.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import app.loading.MediumLoadingIndicator
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.ui.theme.ThemeVariant
import app.layout.VerticalSpacer
import ui.compose.button.CaptionStandaloneStaticIconPrimaryButton
import ui.compose.button.PlayPausePlayerStandaloneStaticIconPrimaryButton
import ui.compose.button.PlayPauseState
import ui.compose.button.VolumeStandaloneStaticIconButtonPrimary

/**
 * Compact video player controls overlay
 *
 * Features:
 * - Play/pause button
 * - Volume toggle button
 * - Caption toggle button (when captions available)
 *
 * Usage:
 * ```
 * CompactVideoPlayerControls(
 * uiState = videoUiState,
 * uiAction = videoUiAction,
 * modifier = Modifier.align(Alignment.Center)
 * )
 * ```
 *
 * @param uiState Video player UI state
 * @param uiAction Video playback actions
 * @param modifier Optional modifier
 * @param enabled Whether the play/pause button is shown
 */
@Composable
fun CompactVideoPlayerControls(
  uiState: VideoUiState,
  uiAction: PlayerControlCallbacks,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  // Applies ThemeVariant.INSIDER to everything inside, so the controls use this variant whatever
  // theme surrounds them.
  LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    CompactVideoPlayerControlsContent(
      uiState = uiState,
      uiAction = uiAction,
      modifier = modifier,
      enabled = enabled,
    )
  }
}

@Composable
private fun CompactVideoPlayerControlsContent(
  uiState: VideoUiState,
  uiAction: PlayerControlCallbacks,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  // Content container
  Box(
    modifier = modifier.fillMaxSize(),
  ) {
    // Loading indicator
    if (uiState.isLoading) {
      // This is emitted before the Column, so it is drawn underneath the controls, and the buttons
      // stay visible and clickable while loading.
      MediumLoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }
    Column(
      modifier = Modifier,
    ) {
      // This weighted Box takes the space the Column has left over, which pushes the controls row
      // down to the bottom edge.
      Box(modifier = Modifier.weight(1f))

      // Controls row
      Row(
        verticalAlignment = Alignment.Bottom,
        modifier = Modifier
          .fillMaxWidth()
          .padding(ThemeAccessor.dimen.layout.spacing.controlsPadding)
          .semantics {
            // UI tests find the row by this tag, and screen readers announce the fixed description
            // for the whole row.
            testTag = VideoPlayerTestTag.COMPACT_CONTROLS
            contentDescription = "Video player controls"
          },
      ) {
        // When enabled is false, the play/pause button is left out completely rather than shown as
        // disabled. Its own enabled argument is always true.
        if (enabled) {
          PlayPausePlayerStandaloneStaticIconPrimaryButton(
            onClick = uiAction::togglePlayPause,
            state = if (uiState.isPlaying) PlayPauseState.PLAYING else PlayPauseState.PAUSED,
            modifier = Modifier.semantics {
              testTag = VideoPlayerTestTag.PLAY_PAUSE_BUTTON
            },
            enabled = true,
          )
        }
        // This spacer fills the row's free width, so the caption and volume column stays at the
        // trailing edge even when play/pause is left out.
        Box(modifier = Modifier.weight(1f))
        Column(
          modifier = Modifier,
        ) {
          // Caption toggle button - only show if captions available
          if (uiState.hasCaption) {
            CaptionStandaloneStaticIconPrimaryButton(
              onClick = uiAction::toggleCaption,
              isSelected = uiState.showCaption,
            )
            VerticalSpacer(
              modifier = Modifier,
              height = ThemeAccessor.dimen.layout.spacing.buttonGap,
            )
          }

          // The volume button is always shown. isMuted picks its displayed state, and each click
          // calls toggleMute.
          VolumeStandaloneStaticIconButtonPrimary(
            onClick = uiAction::toggleMute,
            muted = uiState.isMuted,
          )
        }
      }
    }
  }
}

@Preview
@Composable
private fun CompactVideoPlayerControlsPreview() {
  LiskovThemePreview {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(Dimens.previewHeight)
        .background(androidx.compose.ui.graphics.Color.Black),
    ) {
      // Setting hasCaption to true makes this preview show all three buttons.
      CompactVideoPlayerControls(
        uiState = previewVideoUiState.copy(
          showControlsOverlay = true,
          hasCaption = true,
        ),
        uiAction = previewVideoUiAction,
        modifier = Modifier.align(Alignment.Center),
        enabled = true,
      )
    }
  }
}

@Preview
@Composable
private fun CompactVideoPlayerControlsTrailerPreview() {
  LiskovThemePreview {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(Dimens.previewHeight)
        .background(androidx.compose.ui.graphics.Color.Black),
    ) {
      // The trailer state has hasCaption set to false, so this preview shows only play/pause and
      // volume.
      CompactVideoPlayerControls(
        uiState = previewVideoUiState.copy(
          isTrailer = true,
          showControlsOverlay = true,
          hasCaption = false,
        ),
        uiAction = previewVideoUiAction,
        modifier = Modifier.align(Alignment.Center),
        enabled = true,
      )
    }
  }
}
