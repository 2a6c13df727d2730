/*
 * Holds three composable preview bodies for PlayPauseBannerButton, each drawn on a box filled with
 * the theme's primary background, and exposes them through composable lambda properties. The
 * playing and paused previews keep remembered state and move it to the next PlayPauseState on each
 * tap. The late preview passes the fixed DEFAULT state and no-op callbacks. The final boolean
 * argument is false only in the playing preview.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme

internal object PlayPauseBannerButtonSingletons {

  @Composable
  private fun playingBannerPreview() {
    Box(modifier = Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
      // remember keeps the state across recompositions, so each tap's new state persists. It
      // starts at DEFAULT.
      val playPauseState = remember { mutableStateOf(PlayPauseState.DEFAULT) }
      // The cycle wraps around: at the last entry, ordinal + 1 equals entries.size, and the modulo
      // returns index 0, the first entry.
      PlayPauseBannerButton(
        "10:26",
        playPauseState.value,
        // Cycles to the next playback state
        { playPauseState.value = PlayPauseState.entries[(playPauseState.value.ordinal + 1) % PlayPauseState.entries.size] },
        {},
        false,
      )
    }
  }

  @Composable
  private fun pausedBannerPreview() {
    Box(modifier = Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
      val playPauseState = remember { mutableStateOf(PlayPauseState.DEFAULT) }
      PlayPauseBannerButton(
        "10:26",
        playPauseState.value,
        // Cycles to the next playback state
        { playPauseState.value = PlayPauseState.entries[(playPauseState.value.ordinal + 1) % PlayPauseState.entries.size] },
        {},
        true,
      )
    }
  }

  @Composable
  private fun lateBannerPreview() {
    Box(modifier = Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
      PlayPauseBannerButton(
        "7:05",
        PlayPauseState.DEFAULT,
        {},
        {},
        true,
      )
    }
  }

  /**
   * These lambdas wrap the private preview functions so code outside the object can invoke them.
   * Each one is created once, when the object is initialized.
   */
  val playingBannerPreviewLambda: @Composable () -> Unit = { playingBannerPreview() }

  val pausedBannerPreviewLambda: @Composable () -> Unit = { pausedBannerPreview() }

  val lateBannerPreviewLambda: @Composable () -> Unit = { lateBannerPreview() }

}
