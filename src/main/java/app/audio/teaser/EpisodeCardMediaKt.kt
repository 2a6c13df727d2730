/*
 * Renders the media area of an episode teaser card. EpisodeCardMedia picks one of two paths: video
 * episodes with playback enabled go to EpisodeCardVideoSurface, which wraps VideoMediaPlayer with
 * the shared controls lambda from ComposableSingletons, and everything else draws a TeaserImage.
 * Three previews render the sample lambdas inside LiskovThemePreview.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.video.player.VideoMediaPlayer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier

/** Episode teaser media: an inline video player for video episodes, otherwise the thumbnail image. */
@Composable
fun EpisodeCardMedia(
  mediaType: String,
  imageUrl: String,
  contentId: String,
  muted: Boolean,
  modifier: Modifier = Modifier,      // outer container
  aspectRatio: Float? = null,                   // aspect for media area
  backgroundColor: Color = ThemeAccessor.colors.palette.mediaBackground,        // fill behind media
  enableVideo: Boolean = true,               // enable video playback rendering
) {
  // Non-video media without an image has nothing to show
  if (mediaType != "VIDEO" && imageUrl.isBlank()) return

  // Media area

  Box(modifier = modifier, contentAlignment = Alignment.Center) {
    // A VIDEO item with enableVideo false falls to the image branch, and since the early guard
    // exempts VIDEO, a blank imageUrl can reach TeaserImage there.
    if ((enableVideo && mediaType == "VIDEO")) {
      // Fills the box height at a fixed 1.77 width-to-height ratio; the aspectRatio parameter is
      // not used on this path.
      EpisodeCardVideoSurface(
        contentId = contentId,
        thumbnailUrl = imageUrl,
        muted = muted,
        modifier = Modifier.fillMaxHeight(
          1.0f
        ).aspectRatio(1.77f, false)
      )
    } else {
      // aspectRatio is read only here, mapped by resolveAspectRatio to the image variant, with
      // null passed through as is.
      TeaserImage(
        url = imageUrl,
        variant = resolveAspectRatio(aspectRatio),
        modifier = Modifier.fillMaxSize(1.0f),
        color = backgroundColor
      )
    }
  }
}

@Preview
@Composable
private fun EpisodeCardMediaLandscapePreview() {
  LiskovThemePreview(ComposableSingletons.landscapePreviewLambda)
}

@Preview
@Composable
private fun EpisodeCardMediaSquarePreview() {
  LiskovThemePreview(ComposableSingletons.squarePreviewLambda)
}

@Preview
@Composable
private fun EpisodeCardMediaVideoPreview() {
  LiskovThemePreview(ComposableSingletons.videoPreviewLambda)
}

@Composable
private fun EpisodeCardVideoSurface(
  contentId: String,
  thumbnailUrl: String?,
  muted: Boolean,
  modifier: Modifier = Modifier,
) {
  // Autoplay follows the muted flag, so only muted cards request autoplay; a null thumbnail
  // becomes an empty string.
  VideoMediaPlayer(
    contentId = contentId,
    thumbnailImageUrl = thumbnailUrl.orEmpty(),
    autoplay = muted,
    modifier = modifier,
    content = ComposableSingletons.videoPlayerControlsLambda
  )
}
