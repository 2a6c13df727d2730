/*
 * The show page's episode in the forms its rows draw: a show's episode as a row's model, and a
 * row's model as the fanned teaser's state (its toolbar: duration, date, listening progress, play
 * state of the active track, download, library mark).
 */
package app.podcasts.mapping

import app.audio.teaser.EpisodeFormat
import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.episodeListenStatus
import app.audio.teaser.episodePlayState
import app.podcast.mapper.toEpisodeUiModel
import app.podcast.ui.EpisodeUiModel
import app.task2.DownloadState2
import podcast.Episode
import ui.compose.card.StandardEpisodeTeaserState

fun toEpisode(episode: Episode, relatedArticleId: String?): EpisodeUiModel = episode.toEpisodeUiModel(relatedArticleId)

/** sectionPosition is the active track's state on this row: 1 playing, 2 paused, 0 not active. */
fun toTeaserState(
    episode: EpisodeUiModel,
    sectionPosition: Int,
    downloadState: DownloadState2,
    downloadProgress: Float,
    isInLibrary: Boolean,
): StandardEpisodeTeaserState {
    val listenStatus =
        episodeListenStatus(
            episode.completed,
            episode.shouldShowRemainingDuration,
            episode.audioRemainingDurationFormatted,
            episode.playbackProgressPercentage,
        )
    val playState = episodePlayState(episode.isPlayable, sectionPosition)
    return StandardEpisodeTeaserState(
        headline = episode.title,
        imageUrl = episode.teaserImageUrl ?: episode.imageUrl,
        toolbar =
            EpisodeToolbarState(
                duration = episode.audioDurationFormatted,
                publishedDate = episode.publishedDateFormatted,
                listenStatus = listenStatus,
                playState = playState,
                downloadState = downloadState,
                downloadProgress = downloadProgress,
                isBookmarked = isInLibrary,
            ),
        format = if (episode.mediaType.equals("video", ignoreCase = true)) EpisodeFormat.VIDEO else EpisodeFormat.AUDIO,
        showName = episode.showTitle,
        rubric = episode.description,
        showDownload = episode.isDownloadable,
        showPlayButton = episode.showAudioButton,
    )
}
