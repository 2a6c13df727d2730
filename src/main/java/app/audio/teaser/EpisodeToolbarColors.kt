package app.audio.teaser

import androidx.compose.ui.graphics.Color
import ui.progress.ContentStyle

/**
 * Colors for an episode toolbar.
 */
data class EpisodeToolbarColors(
    val metadataText: Color,
    val icon: Color,
    val readStatus: Color,
    val downloadProgressTrack: Color,
    val progressIndicatorType: ContentStyle,
)
