/*
 * Mavericks UI state for following a topic; every field has a default, so an empty constructor
 * gives a not-following, not-loading state with no topic, positions or snackbar.
 */
package app.topic2

import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState as UiState
import topic.ui.TopicUiModel

data class TopicFollowState(
    val isHomeTabTopic: Boolean = false,
    val showFollow: Boolean = false,
    val isFollowing: Boolean = false,
    val isLoading: Boolean = false,
    val collectionPosition: Int? = null,
    val contentPosition: Int? = null,
    val contentCollection: String? = null,
    val topic: TopicUiModel? = null,
    val snackbarState: SnackBarState? = null,
) : UiState
