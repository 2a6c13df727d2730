/*
 * Holds the values an episode teaser card is drawn from: headline, optional image, show name and
 * rubric, toolbar state, format and two visibility flags.
 */
package ui.compose.card

import toolbar.EpisodeToolbarState
import app.schema.EpisodeType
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
