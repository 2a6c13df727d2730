/*
 * Immutable follow state: show flag, per-key following and loading flags, callback.
 */
package app.article.footer

data class ArticleTagFollowUiState(
    val showFollow: Boolean,
    val isFollowing: Map<String, Boolean>,
    val isLoading: Map<String, Boolean>,
    val onFollow: (String) -> Unit,
)
