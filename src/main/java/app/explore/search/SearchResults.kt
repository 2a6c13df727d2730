/*
 * The menu screen's search results, as items of its list below the search bar: nothing while the
 * first page loads (the bar shows the progress), the results with a load-more row while more
 * pages follow, the empty-result hints, or the offline or generic error with its retry.
 */
package app.explore.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import app.explore.compose.EmptySearchResults
import app.explore.navigation.Result
import app.explore.navigation.SearchGenericError
import app.explore.navigation.SearchNetworkError
import app.explore.navigation.SearchNoResults
import app.model.article.Article
import app.model.article.ArticleResult
import app.model.article.InsiderEventResult
import app.model.article.PodcastShowResult
import app.model.article.TopicResult
import app.model.article.VerticalVideoResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
) {
    when (val state = searchScreenState.searchState) {
        is Result -> {
            itemsIndexed(state.items) { index, entry ->
                SearchResultItem(
                    entry,
                    index,
                    savedArticleIds,
                    activeAudioTrackId,
                    trackSection,
                    onPlayClicked,
                    onTeaserClicked,
                    onToggleBookmark,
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

/**
 * One result, the title of its content over its snippet; a tap opens it. (The tree's result cards,
 * SearchResult with the cards of search.components, are not in the build.)
 */
@androidx.compose.runtime.Composable
private fun SearchResultItem(
    entry: ListEntry,
    index: Int,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    trackSection: Int,
    onPlayClicked: (Article) -> Unit,
    onTeaserClicked: (ListEntry) -> Unit,
    onToggleBookmark: (Article) -> Unit,
) {
    val (title, snippet) = when (entry) {
        is ArticleResult -> entry.teaser.title to entry.snippet
        is TopicResult -> entry.teaser.title to entry.snippet
        is InsiderEventResult -> entry.teaser.title to entry.snippet
        is PodcastShowResult -> entry.teaser.name to entry.snippet
        is VerticalVideoResult -> entry.teaser.title to entry.snippet
    }
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onTeaserClicked(entry) }
            .padding(horizontal = AppTheme.dimen.layout.contentPadding, vertical = 8.dp)
            .testTag("search-result-$index"),
    ) {
        Text(title, color = AppTheme.colors.text.primary, fontSize = 18.sp)
        if (snippet.isNotEmpty()) Text(snippet, color = AppTheme.colors.text.primary)
    }
}
