/*
 * Groups the colors and progress indicator type used to style an episode toolbar.
 */
package app.teaser

import androidx.compose.ui.graphics.Color
import app.audio.progress.ProgressIndicatorType

data class EpisodeToolbarColors(
    val metadataText: Color,
    val icon: Color,
    val readStatus: Color,
    val downloadProgressTrack: Color,
    val progressIndicatorType: ProgressIndicatorType,
)
