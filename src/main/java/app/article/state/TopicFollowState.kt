/*
 * Immutable view state for a topic's follow control; every field has a default, so
 * TopicFollowState() means hidden, not following and not loading, with no topic or snackbar.
 */
package app.article.state

import app.snackbar.SnackbarState
import topic.ui.TopicUiModel
import viewstate.ViewState

data class TopicFollowState(
    val isHomeTabTopic: Boolean = false,
    val showFollow: Boolean = false,
    val isFollowing: Boolean = false,
    val isLoading: Boolean = false,
    val collectionPosition: Int? = null,
    val contentPosition: Int? = null,
    val contentCollection: String? = null,
    val topic: TopicUiModel? = null,
    val snackbarState: SnackbarState? = null,
) : ViewState
