/*
 * Immutable values an episode toolbar shows: duration, date, listen and play status, download
 * state and progress, and bookmark flags.
 */
package app.teaser

import app.task2.DownloadState2
import core.ui.icon.ArticleTeaserStyle

/**
 * Only duration has no default.
 */
data class EpisodeToolbarState(
    val duration: String,
    val publishedDate: String? = null,
    val listenStatus: EventDetailUiState = ContinueListeningSection,
    val playState: ArticleTeaserStyle = ArticleTeaserStyle.DEFAULT,
    val downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    val downloadProgress: Float = 0.0f,
    val isBookmarked: Boolean = false,
    val showBookmark: Boolean = true
)
