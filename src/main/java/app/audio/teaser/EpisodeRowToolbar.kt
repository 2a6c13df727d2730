/*
 * The toolbar of a show page's standard episode row, in the form the row calls it: the episode's
 * duration and release date, its listening state (listened, or the remaining time and progress),
 * play (as the active track's state: index 1 playing, 2 paused, 0 not active) and download. It is
 * drawn by the teasers' EpisodeToolbar, without a bookmark.
 */
package app.audio.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.task2.DownloadState2
import app.ui.downloads.ListItemModel

@Composable
fun AudioTeaserToolbar(
    duration: String,
    releaseDate: String,
    showPlayButton: Boolean,
    showCompleted: Boolean,
    onPlayClick: () -> Unit,
    isPlayable: Boolean,
    modifier: Modifier = Modifier,
    downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    downloadProgress: Float = 0f,
    onDownloadClick: () -> Unit = {},
    audioProgress: Float = 0f,
    index: Int = 0,
    showRemainingDuration: Boolean = false,
    remainingDurationFormatted: String = "",
) {
    EpisodeToolbar(
        state =
            EpisodeToolbarState(
                duration = duration,
                publishedDate = releaseDate,
                listenStatus = episodeListenStatus(showCompleted, showRemainingDuration, remainingDurationFormatted, audioProgress),
                playState = episodePlayState(isPlayable, index),
                downloadState = downloadState,
                downloadProgress = downloadProgress,
                showBookmark = false,
            ),
        onPlayClick = onPlayClick,
        onDownloadClick = onDownloadClick,
        onBookmarkClick = {},
        modifier = modifier,
        showPlay = showPlayButton,
    )
}

/** An episode row's listening state: listened, else started (the remaining time and progress), else none. */
fun episodeListenStatus(
    completed: Boolean,
    showRemainingDuration: Boolean,
    remainingDurationFormatted: String,
    progress: Float,
): CardComponent =
    when {
        completed -> ArrowIconContent
        showRemainingDuration -> InProgressListenStatus(remainingDurationFormatted, progress)
        else -> ListenStatusDefaults
    }

/** An episode row's play button as the active track's state on it: 1 playing (pausable), else playable. */
fun episodePlayState(isPlayable: Boolean, activeTrackState: Int): ListItemModel =
    when {
        !isPlayable -> ListItemModel.PLAYABLE_DISALLOWED
        activeTrackState == 1 -> ListItemModel.PAUSABLE
        else -> ListItemModel.PLAYABLE
    }
