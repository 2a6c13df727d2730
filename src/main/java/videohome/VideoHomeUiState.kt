/*
 * Immutable view state for the video home screen, and every field has a default.
 * VideoHomeUiState() therefore gives the starting state: the app bar shown, no snackbar, not
 * refreshing and nothing tracked.
 */
package videohome

import app.snackbar.LiskovSnackBarState
import com.airbnb.mvrx.MavericksState

data class VideoHomeUiState(
    val feedState: FeedState = FeaturedPodcast,
    val isRefreshing: Boolean = false,
    val snackBarState: LiskovSnackBarState? = null,
    val trackedIndex: Set<Int> = emptySet(),
    val collectionInfo: VideoCollectionInfo? = null,
    val showAppBar: Boolean = true,
    val isPlayGlobalLaunchEnabled: Boolean = false,
    val isScreenActive: Boolean = false,
) : MavericksState
