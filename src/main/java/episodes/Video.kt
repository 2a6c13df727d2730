/*
 * Wraps a video episode and its optional asset id, exposing the episode id.
 */
package episodes

import app.podcast.ui.EpisodeUiModel

data class Video(
    val episode: EpisodeUiModel,
    val assetId: String?,
) : ActionCallback {
    override val episodeId: String = episode.episodeId
}
