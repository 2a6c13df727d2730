/*
 * The previews' content of the For You downloads tab's empty state and get-started sheet.
 */
package downloadsui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.podcast.ui.EpisodeUiModel
import app.task2.DownloadState2
import marker.ContentType

internal object EmptyStateSingletons {
    val editionsEmptyStateLoggedOutPreviewLambda: @Composable () -> Unit = {
        ForYouDownloadsEmptyState(ContentType.EDITIONS, false, {}, {}, Modifier.fillMaxSize())
    }
    val editionsEmptyStatePreviewLambda: @Composable () -> Unit = {
        ForYouDownloadsEmptyState(ContentType.EDITIONS, true, {}, {}, Modifier.fillMaxSize())
    }
    val podcastsEmptyStatePreviewLambda: @Composable () -> Unit = {
        ForYouDownloadsEmptyState(ContentType.PODCASTS, true, {}, {}, Modifier.fillMaxSize())
    }
}

internal object GetStartedSingletons {
    val getStartedSheetLambda: @Composable () -> Unit = {
        ForYouDownloadsGetStartedContent({}, {}, WindowWidthSizeClass.Compact)
    }
}

/** The podcasts list with one downloaded episode. */
@Composable
internal fun ForYouDownloadsPodcastsHiPreview() {
    ForYouDownloadsPodcastsContent(
        podcasts = listOf(
            EpisodeUiModel(
                episodeId = "ep-1",
                episodeTegId = "ep-1",
                title = "The week in review",
                audioId = "audio-1",
                audioDurationFormatted = "24 min",
                publishedDateFormatted = "Mar 7th 2026",
                showAudioButton = true,
                completed = false,
                downloadStatus = DownloadState2.DOWNLOADED,
                downloadProgress = 1f,
            ),
        ),
        isLoading = false,
        isLoggedIn = true,
        onPlayEpisode = {},
        onEpisodeClick = {},
        onDeleteEpisodeClick = {},
        onBrowsePodcastsClick = {},
        onGetStartedClick = {},
    )
}
