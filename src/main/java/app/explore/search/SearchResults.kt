/*
 * The menu screen's search results, as items of its list below the search bar: nothing while the
 * first page loads (the bar shows the progress), each result as its card (SearchResult), then the
 * "Load more" row while more pages follow and the feedback prompt (SearchStatesKt's loadMoreItem
 * and searchFeedbackItem); the empty-result hints (emptyResultsItem), or the offline or generic
 * error with its retry.
 */
package app.explore.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.Modifier
import app.explore.navigation.Result
import app.explore.navigation.SearchGenericError
import app.explore.navigation.SearchNetworkError
import app.explore.navigation.SearchNoResults
import app.model.article.Article
import app.model.article.ArticleResult
import app.model.article.ListEntry
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet

fun LazyListScope.searchResults(
    searchScreenState: SearchScreenState,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    trackSection: Int,
    onPlayClicked: (Article) -> Unit,
    onTeaserClicked: (ListEntry) -> Unit,
    onToggleBookmark: (Article) -> Unit,
    widthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
) {
    when (val state = searchScreenState.searchState) {
        is Result -> {
            itemsIndexed(state.items) { index, entry ->
                // A divider above every result but the first; the article card takes the search
                // layout for the window's width.
                SearchResult(
                    entry,
                    index > 0,
                    if (widthSizeClass == WindowWidthSizeClass.Compact) AppTheme.dimen.layout.sizes.spacingCompact
                    else AppTheme.dimen.layout.sizes.spacingRegular,
                    index,
                    Modifier.padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
                    bookmarkedArticlesIds = savedArticleIds,
                    activeTrackId = activeAudioTrackId,
                    onArticleClick = onTeaserClicked,
                    onBookmarkClick = { (it as? ArticleResult)?.let { result -> onToggleBookmark(result.teaser) } },
                    onAudioClick = onPlayClicked,
                    audioPlaybackState = trackSection,
                    layoutVariant = widthSizeClass,
                    compact = true,
                )
            }
            // Width classes as the rows take them: 0 compact, any other value wider.
            val widthClass = if (widthSizeClass == WindowWidthSizeClass.Compact) 0 else 1
            if (state.hasMoreResults) {
                item { loadMoreItem(widthClass, searchScreenState, state.isFetchingMore) }
            }
            item(key = "search_feedback") { searchFeedbackItem(state, searchScreenState) }
        }
        SearchNoResults -> item {
            emptyResultsItem(searchScreenState)
        }
        SearchNetworkError -> item {
            ErrorMessageNoInternet(
                R.string.explore_network_error_message,
                Modifier.padding(horizontal = AppTheme.dimen.layout.contentPadding),
                onRetryClick = searchScreenState.onRetryClick,
            )
        }
        SearchGenericError -> item {
            ErrorMessageGeneric(
                R.string.explore_generic_error_message,
                Modifier.padding(horizontal = AppTheme.dimen.layout.contentPadding),
                onRetryClick = searchScreenState.onRetryClick,
            )
        }
        else -> Unit
    }
}
