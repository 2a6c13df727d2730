/*
 * Holds fixed composable lambdas and the bodies they call: one draws compact video player controls
 * filling the player area, and three draw sample EpisodeCardMedia teasers for previews. The
 * preview functions hand the sample lambdas to LiskovThemePreview, while EpisodeCardVideoSurface
 * passes the controls lambda as the player's content.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import app.video.player.CompactVideoPlayerControls
import app.video.player.PlayerControlCallbacks
import app.video.player.VideoUiState
import androidx.compose.ui.Modifier

object ComposableSingletons {
  /**
   * Held in an object field, so every caller shares one lambda instance, which forwards the state
   * and callbacks unchanged.
   */
  val videoPlayerControlsLambda: @Composable (VideoUiState, PlayerControlCallbacks) -> Unit =
    { uiState, uiAction ->
      videoPlayerControlsContent(uiState, uiAction)
    }

  val landscapePreviewLambda: @Composable () -> Unit = { landscapePreviewContent() }

  val squarePreviewLambda: @Composable () -> Unit = { squarePreviewContent() }

  val videoPreviewLambda: @Composable () -> Unit = { videoPreviewContent() }

  @Composable
  fun videoPlayerControlsContent(uiState: VideoUiState, uiAction: PlayerControlCallbacks) {
    CompactVideoPlayerControls(
      uiState,
      uiAction,
      Modifier.fillMaxSize(1.0f),
      false
    )
  }

  @Composable
  fun landscapePreviewContent() {
    // 1.77f approximates 16:9, giving a landscape image.
    EpisodeCardMedia(
      mediaType = "AUDIO",
      imageUrl = "xyz",
      contentId = "",
      muted = false,
      modifier = Modifier.fillMaxWidth(1.0f),
      aspectRatio = 1.77f
    )
  }

  @Composable
  fun squarePreviewContent() {
    EpisodeCardMedia(
      mediaType = "AUDIO",
      imageUrl = "xyz",
      contentId = "",
      muted = false,
      modifier = Modifier.fillMaxWidth(1.0f),
      aspectRatio = 1.0f
    )
  }

  @Composable
  fun videoPreviewContent() {
    // Because enableVideo defaults to true, VIDEO takes the video surface branch, where the null
    // aspectRatio is never read.
    EpisodeCardMedia(
      mediaType = "VIDEO",
      imageUrl = "xyz",
      contentId = "",
      muted = false,
      modifier = Modifier.fillMaxWidth(1.0f),
      aspectRatio = null
    )
  }
}
