/*
 * What the For You downloads tab shows: the downloaded editions or podcast episodes of the
 * selected kind, the content-type sheet and the pending delete of an edition.
 */
package app.scrollstate

import app.downloads.model.DownloadedEditionUiModel
import app.podcast.ui.EpisodeUiModel
import marker.ContentType

data class ForYouDownloadsUiState(
    val selectedTab: ContentType = ContentType.EDITIONS,
    val isLoading: Boolean = true,
    val editions: List<DownloadedEditionUiModel> = emptyList(),
    val podcasts: List<EpisodeUiModel> = emptyList(),
    val isLoggedIn: Boolean = false,
    val isEditMode: Boolean = false,
    val isDeleteMode: Boolean = false,
    val selectedEpisodeKeys: Set<String> = emptySet(),
    /** The edition whose delete sheet is open ([LoadedState]), null while none is. */
    val pendingDeleteEditionId: ScrollMarker? = null,
    val isContentTypeSwitcherVisible: Boolean = false,
    /** Podcasts are listed (and labelled) as episodes. */
    val useEpisodeLabels: Boolean = false,
) {
    /** The selected kind has downloads to list. */
    val hasItems: Boolean
        get() = when (selectedTab) {
            ContentType.EDITIONS -> editions.isNotEmpty()
            ContentType.PODCASTS -> podcasts.isNotEmpty()
        }
}

/** A downloaded edition picked for deletion. */
data class LoadedState(val editionId: String) : ScrollMarker
