/*
 * An article teaser of an episode in the form the episode teaser card draws: its headline, image,
 * show and rubric, and the toolbar's duration, date, listening progress, the active track's play
 * state on it, its download and whether it is saved. Blank images, rubrics and dates count as
 * absent; a "VIDEO" media type is a video episode.
 */
package ui.compose.card

import app.audio.teaser.EpisodeFormat
import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.episodeListenStatus
import app.audio.teaser.episodePlayState
import app.content.feed.ArticleTeaser
import app.task2.DownloadState2

/** playState is the active track's state on this episode: 1 playing, 2 paused, 0 not active. */
fun episodeTeaserState(
    article: ArticleTeaser,
    playState: Int,
    isSaved: Boolean,
    downloadState: DownloadState2,
    downloadProgress: Float,
    canDownload: Boolean,
    hasAudio: Boolean,
): StandardEpisodeTeaserState =
    StandardEpisodeTeaserState(
        headline = article.title,
        imageUrl = article.imageUrl?.takeIf { it.isNotBlank() },
        toolbar =
            EpisodeToolbarState(
                duration = article.playbackDuration,
                publishedDate = article.datePublishedFormatted.takeIf { it.isNotBlank() },
                listenStatus =
                    episodeListenStatus(
                        article.hasBeenViewed,
                        article.shouldShowRemainingDuration,
                        article.playbackRemainingDurationFormatted,
                        article.playbackProgressPercentage,
                    ),
                playState = episodePlayState(hasAudio, playState),
                downloadState = downloadState,
                downloadProgress = downloadProgress,
                isBookmarked = isSaved,
            ),
        format = if (article.mediaType == "VIDEO") EpisodeFormat.VIDEO else EpisodeFormat.AUDIO,
        showName = article.showName,
        rubric = article.rubric.takeIf { it.isNotBlank() },
        showDownload = canDownload,
        showPlayButton = hasAudio,
    )
