/*
 * Renders an episode card's media area: a video player when the item is a video and video display
 * is allowed, otherwise a static image loaded from the URL. Nothing is composed for a non-video
 * item with a blank URL. The public entry point picks the branch and hands sizing to each child.
 * The private player wrapper is called from that entry point, and the previews all go through it.
 */
package app.teaser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.playerui.VideoMediaPlayer
import uf1.orZero

/**
 * The outer modifier sizes the centered Box, and the player and image get their own modifiers, so
 * callers set only the card's frame. mediaType is compared to the exact string VIDEO, so the match
 * is case-sensitive.
 */
@Composable
fun EpisodeCardMedia(
    mediaType: String,
    imageUrl: String,
    contentId: String,
    isMuted: Boolean,
    modifier: Modifier = Modifier,
    width: Float? = null,
    placeholderColor: Color = AppTheme.colors.content.placeholder,
    showVideo: Boolean = true,
) {
    // A non-video item without an image has nothing to show.
    if (mediaType == "VIDEO" || imageUrl.isNotBlank()) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // A VIDEO item with showVideo false falls to the image branch. Because the outer check
            // let it through on type alone, TeaserImage can get a blank URL here.
            if (showVideo && mediaType == "VIDEO") {
                // imageUrl doubles as the player source. The player fills the Box height and its
                // width is 1.77 times that, so 400 dp tall gives about 708 dp wide.
                EpisodeCardVideoSurface(
                    contentId = contentId,
                    src = imageUrl,
                    isMuted = isMuted,
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .aspectRatio(1.77f),
                )
            } else {
                // The image fills the Box, and the nullable width reaches maxSize through orZero
                // instead of being passed on as null.
                TeaserImage(
                    url = imageUrl,
                    maxSize = width.orZero(),
                    modifier = Modifier.fillMaxSize(),
                    shimmerColor = placeholderColor,
                )
            }
        }
    }
}

@Composable
private fun EpisodeCardVideoSurface(
    contentId: String,
    src: String,
    isMuted: Boolean,
    modifier: Modifier = Modifier,
) {
    // The trailing two-argument lambda discards both arguments and does nothing.
    VideoMediaPlayer(
        contentId = contentId,
        src = src,
        isMuted = isMuted,
        modifier = modifier,
    ) { _, _ -> }
}

/**
 * This image preview and the square one below use the same 400 dp height with ratios 1.77 and 1,
 * showing how the image fills whatever frame the caller sets.
 */
@Composable
private fun EpisodeCardMediaLandscapePreview() {
    LiskovThemePreview {
        EpisodeCardMedia(
            mediaType = "IMAGE",
            imageUrl = "https://images.example/episode-thumbnail.png",
            contentId = "content-3",
            isMuted = true,
            modifier = Modifier.height(400.dp).aspectRatio(1.77f),
            width = 400f,
        )
    }
}

@Composable
private fun EpisodeCardMediaSquarePreview() {
    LiskovThemePreview {
        EpisodeCardMedia(
            mediaType = "IMAGE",
            imageUrl = "https://images.example/episode-thumbnail.png",
            contentId = "content-2",
            isMuted = true,
            modifier = Modifier.height(400.dp).aspectRatio(1f),
            width = 400f,
        )
    }
}

/**
 * With showVideo left at its default of true, this preview takes the player branch, and imageUrl
 * becomes the player source.
 */
@Composable
private fun EpisodeCardMediaVideoPreview() {
    LiskovThemePreview {
        EpisodeCardMedia(
            mediaType = "VIDEO",
            imageUrl = "https://images.example/episode-thumbnail.png",
            contentId = "content-1",
            isMuted = true,
            modifier = Modifier.height(400.dp).aspectRatio(1.77f),
            width = 320f,
        )
    }
}
