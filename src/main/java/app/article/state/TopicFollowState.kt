/*
 * Immutable view state for a topic's follow control; every field has a default, so
 * TopicFollowState() means hidden, not following and not loading, with no topic or snackbar.
 */
package app.article.state

import app.snackbar.SnackBarState
import topic.ui.TopicUiModel
import com.airbnb.mvrx.MavericksState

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
) : MavericksState
