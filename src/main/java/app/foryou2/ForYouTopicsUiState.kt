/*
 * Immutable screen state for the For You topics feed, covering loading, refresh, paging,
 * onboarding submission, saved articles, feature flags and a snackbar.
 */
package app.foryou2

import app.mvi.UiState
import app.snackbar.SnackBarState
import app.content.feed.ArticleTeaser

/**
 * Only collectionsState has no default. The reducers change state through copy, one or two fields
 * at a time.
 */
data class ForYouTopicsUiState(
    val collectionsState: ForYouTopicsLoadState,
    val isRefetching: Boolean = false,
    val isFetchingNextPage: Boolean = false,
    val showPullToRefreshIndicator: Boolean = false,
    val savedArticleIds: Set<String> = emptySet(),
    val showGetStarted: Boolean = false,
    val isSubmittingGetStarted: Boolean = false,
    val isB2BGroupAccount: Boolean = false,
    val selectedTopicIds: List<String> = emptyList(),
    val featureFlags: CardImageStyle = CardImageStyle(),
    val snackbarState: SnackBarState? = null,
    val articles: List<ArticleTeaser> = emptyList(),
    val retryHandler: (() -> Unit)? = null,
    val retry: (() -> Unit)? = null,
) : UiState
