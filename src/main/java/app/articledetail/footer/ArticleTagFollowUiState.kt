/*
 * Holds follow-button visibility, per-key following and loading flags, and a follow callback.
 */
package app.articledetail.footer

data class ArticleTagFollowUiState(
    val showFollow: Boolean,
    val isFollowing: Map<String, Boolean>,
    val isLoading: Map<String, Boolean>,
    val onFollow: Function1<*, *>
)
