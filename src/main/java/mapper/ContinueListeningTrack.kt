/*
 * A home continue-listening entry (the collection's podcast episode) as the continue-playing cards
 * show it: the episode as a show's rows show it (app.podcast.mapper.toEpisodeUiModel), under its
 * show's title, and - while it is started and not yet listened through - the time left (as the
 * first commit's podcast models give it, media.MediaUtils.formatMillis) and the share played. An
 * entry without an episode gives an empty card model (no id, no title, nothing to play).
 */
package mapper

import app.content.feed.PodcastEpisode
import app.podcast.mapper.toEpisodeUiModel
import app.podcast.ui.EpisodeUiModel
import app.task2.DownloadState2
import media.MediaUtils

fun PodcastEpisode?.toAudioTrack(): EpisodeUiModel {
    val episode = this?.episode
        ?: return EpisodeUiModel(
            episodeId = "",
            episodeTegId = "",
            title = "",
            audioId = null,
            audioDurationFormatted = "",
            publishedDateFormatted = "",
            showAudioButton = false,
            completed = false,
            downloadStatus = DownloadState2.NOT_DOWNLOADED,
            downloadProgress = 0f,
            isPlayable = false,
        )
    val durationMs = episode.audio?.duration ?: episode.playbackDuration ?: 0L
    val positionMs = episode.playbackPosition.coerceIn(0L, durationMs.coerceAtLeast(0L))
    val started = !episode.isListened && positionMs > 0L && durationMs > 0L
    return episode.toEpisodeUiModel(null).copy(
        showTitle = podcast.title,
        shouldShowRemainingDuration = started,
        audioRemainingDurationFormatted = if (started) MediaUtils.formatMillis(durationMs - positionMs) else "",
        playbackProgressPercentage = if (started) positionMs.toFloat() / durationMs else 0f,
    )
}
