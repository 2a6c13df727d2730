/*
 * Holds the follow-related UI state for one article: whether follow controls show, plus per-key
 * following and loading flags.
 */
package app.articledetail

import app.article2.ArticleDetail
import app.mvi.UiState
import com.airbnb.mvrx.MavericksState

data class ArticleTopicFollowState(
    val showFollow: Boolean = false,
    val isFollowing: Map<String, Boolean> = emptyMap(),
    val isLoading: Map<String, Boolean> = emptyMap(),
    val article: ArticleDetail? = null
): UiState, MavericksState
