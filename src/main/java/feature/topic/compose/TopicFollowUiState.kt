/*
 * Follow-control state for the full topic header. By default it shows the control, not following,
 * not loading, with an onFollow that does nothing.
 */
package feature.topic.compose

data class TopicFollowUiState(
    val showFollow: Boolean = true,
    val isFollowing: Boolean = false,
    val isLoading: Boolean = false,
    val onFollow: () -> Unit = {},
)
