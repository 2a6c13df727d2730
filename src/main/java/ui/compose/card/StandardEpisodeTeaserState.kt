/*
 * Holds the values an episode teaser card is drawn from: headline, optional image, show name and
 * rubric, toolbar state, format and two visibility flags.
 */
package ui.compose.card

import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.EpisodeFormat as EpisodeType
data class StandardEpisodeTeaserState(
    val headline: String,
    val imageUrl: String?,
    val toolbar: EpisodeToolbarState,
    val format: EpisodeType,
    val showName: String?,
    val rubric: String?,
    val showDownload: Boolean,
    val showPlayButton: Boolean,
)
