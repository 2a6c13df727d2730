/*
 * Wraps an audio episode as a callback exposing its episode id.
 */
package episodes

import app.podcast.ui.EpisodeUiModel

data class Audio(
    val episode: EpisodeUiModel,
) : ActionCallback {
    override val episodeId: String = episode.episodeId
}
