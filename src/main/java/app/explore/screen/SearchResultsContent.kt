/*
 * Fills a LazyList with the explore search items. A header item always comes first. While the
 * search state is idle, one idle item follows. Otherwise the state picks one branch: an empty
 * SearchResult, loading, error, or the result list. The result list adds a load-more item when
 * more pages exist, then a feedback item and a bottom spacer.
 */
package app.explore.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.search2.SearchStateHandler
import app.ui.theme.LiskovTheme
import explore.BaseState
import explore.SearchStateError
import explore.SearchStateLoading
import explore.SearchIdle
import explore.SearchResult

/**
 * Stored as a lambda with LazyListScope as its receiver, so callers pass all fourteen arguments by
 * position inside a LazyColumn content block.
 */
private val searchResultsContent: LazyListScope.(
    searchStateHandler: SearchStateHandler,
    uniqueArticleIds: Set<String>,
    currentPlayingTrackId: String,
    onPlayTrack: (String) -> Unit,
    onArticleClicked: (String) -> Unit,
    onSaveToggled: (String) -> Unit,
    resultItemSize: Int,
    textfieldHeight: Int,
    searchTextHeight: Float,
    onSearch: (String) -> Unit,
    coordinatesDensity: Density,
    uiState: BaseState,
    onRetry: () -> Unit,
    dispatchActionSheet: (showSheet: Boolean) -> Unit
) -> Unit = {
        searchStateHandler,
        uniqueArticleIds,
        currentPlayingTrackId,
        onPlayTrack,
        onArticleClicked,
        onSaveToggled,
        resultItemSize,
        textfieldHeight,
        searchTextHeight,
        onSearch,
        coordinatesDensity,
        uiState,
        onRetry,
        dispatchActionSheet ->
    // Search header
    item { searchHeader(onSearch, coordinatesDensity, searchStateHandler) }

    val hasSearchTerm = searchStateHandler.searchState != SearchIdle

    if (!hasSearchTerm) {
        // The idle item gets textfieldHeight and searchTextHeight so it can size itself around the
        // search field.
        item {
            idleContent(
                uiState,
                onRetry,
                dispatchActionSheet,
                textfieldHeight,
                searchTextHeight,
            )
        }
    } else {
        // Show search results or appropriate content
        val maxWidth = textfieldHeight
        // A plain Modifier is passed to both state items, so they get no extra layout from here.
        val modifier = Modifier
        val baseState = searchStateHandler.searchState
        // Casts fall back to defaults when the state is not a SearchResult: no items, not
        // fetching, more results assumed. For example, a non-idle state that no branch names
        // reaches the else branch with zero rows, and because there are no items the load-more
        // item is left out.
        val searchItems = (baseState as? SearchResult)?.items ?: emptyList()
        val isLoadMoreEnabled = (baseState as? SearchResult)?.isFetchingMore ?: false
        val isNextPageAvailable = (baseState as? SearchResult)?.hasMoreResults ?: true

        when {
            // Checked before the other branches so that a finished search with no hits shows the
            // empty message instead of list rows.
            baseState is SearchResult && searchItems.isEmpty() -> {
                item { emptyResultsItem(searchStateHandler) }
            }

            // The loading state is drawn with networkErrorItem.
            baseState is SearchStateLoading -> {
                item {
                    networkErrorItem(
                        searchStateHandler,
                        modifier,
                        searchTextHeight
                    )
                }
            }

            baseState is SearchStateError -> {
                item {
                    genericErrorItem(
                        searchStateHandler,
                        modifier,
                        searchTextHeight
                    )
                }
            }

            else -> {
                // Each row's key is the item value itself, so the list must not contain equal
                // items, because Compose requires keys in a lazy list to be distinct.
                items(searchItems.size, key = { index -> searchItems[index] }) { index ->
                    resultItem(
                        searchItems,
                        maxWidth,
                        uniqueArticleIds,
                        currentPlayingTrackId,
                        onPlayTrack,
                        onArticleClicked,
                        onSaveToggled,
                        resultItemSize,
                        index = index
                    )
                }

                // Load more indicator
                if (isNextPageAvailable && searchItems.isNotEmpty()) {
                    // Needs both flags. With three items and hasMoreResults false, no load-more
                    // item is added. isFetchingMore decides the item's enabled state.
                    item {
                        loadMoreItem(
                            maxWidth,
                            searchStateHandler,
                            isLoadMoreEnabled
                        )
                    }
                }

                // The fixed key keeps the feedback item's identity when the number of result rows
                // above it changes.
                item(key = "search_feedback") {
                    searchFeedback(
                        searchState = baseState,
                        searchStateHandler = searchStateHandler,
                    )
                }

                // The bottom spacer leaves room after the last item.
                item { Spacer(Modifier.height(LiskovTheme.dimens.height.xLarge)) }
            }
        }
    }
}
