package app.continuelistening

import app.mvi.PodcastsFeedUiStateBase
import app.podcast.PodcastPresentation
import app.task2.DownloadRequestStatus
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * UI state for podcasts feeds.
 */
data class PodcastsFeedUiState(
    override val sectionsState: SectionsState = LoadingState.INSTANCE,
    override val isRefreshing: Boolean = false,
    val showDeleteDownloadDialog: Boolean = false,
    val podcastDownloadStatuses: ImmutableMap<String, DownloadRequestStatus> = persistentMapOf(),
    override val isVideoDownloadEnabled: Boolean = false,
    val presentation: PodcastPresentation = PodcastPresentation.UNIFIED,
    override val showPodcastSponsorship: Boolean = false,
    val pageViewId: String? = null,
) : PodcastsFeedUiStateBase<ContinueListeningSectionUiModel>
