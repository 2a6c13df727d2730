/*
 * The menu screen's search results, as items of its list below the search bar: nothing while the
 * first page loads (the bar shows the progress), each result as its card (SearchResult), the
 * empty-result hints, or the offline or generic error with its retry.
 */
package app.explore.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.Modifier
import app.explore.compose.EmptySearchResults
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
        }
        SearchNoResults -> item {
            EmptySearchResults(searchScreenState.searchText)
        }
        SearchNetworkError -> item {
            ErrorMessageNoInternet(
                R.string.explore_network_error_message,
                Modifier.padding(horizontal = AppTheme.dimen.layout.contentPadding),
                onRetryClick = searchScreenState.onRetry,
            )
        }
        SearchGenericError -> item {
            ErrorMessageGeneric(
                R.string.explore_generic_error_message,
                Modifier.padding(horizontal = AppTheme.dimen.layout.contentPadding),
                onRetryClick = searchScreenState.onRetry,
            )
        }
        else -> Unit
    }
}
