package bookmark.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.bookmark.BookmarkFailure
import app.bookmark.BookmarksUiState
import app.cleanup.SqlExecutor

/**
 * BookmarkScreenUiState
 *
 * This function determines the appropriate UI state for the Bookmarks screen based on various factors.
 *
 * @param viewState The current `BookmarksUiState` object representing the state of the data.
 * @param pagedBookmarks The `LazyPagingItems` of the bookmarks.
 * @param showTopLabel Boolean flag indicating whether to show the top label.
 * @param useScaffold Boolean flag indicating whether to use a scaffold.
 *
 * @return A `BookmarkScreenUiState` object representing the determined UI state.
 *
 * The function consists of several parts:
 *
 * 1. State checks:
 *    In the refactored flow it checks if the initial load is running and there are no items in the
 *    state. Otherwise it checks if the mediator refresh is loading.
 *    This determines if a loading indicator should be shown.
 *
 * 2. Refactored flow check:
 *    Depending on whether a refactored flow is enforced or not, it checks the state of the data
 *    differently. If the flow is refactored, it checks if the data is not loading or refreshing and
 *    there are no items in the state. In the non-refactored flow, it just checks if the item count
 *    is zero and the prepend load of the source has reached the end of pagination.
 *
 * 3. Error state check:
 *    If the state of the data is an error, it returns an error state.
 *
 * 4. Loading state check:
 *    If the state checks of part 1 hold, it returns a loading state.
 *
 * 5. Empty state check:
 *    If the check of part 2 holds, it returns an empty state.
 *
 * 6. Default state:
 *    If none of the above conditions is met, it returns a default state with a content flow, which
 *    depends on whether a refactored flow is enforced.
 *
 * 7. UI state creation:
 *    Finally, it returns a `BookmarkScreenUiState` object with the determined state,
 *    `showTopLabel` and `useScaffold` value.
 */
@Composable
fun getBookmarkScreenUiState(
  viewState: BookmarksUiState,
  pagedBookmarks: LazyPagingItems<*>,
  showTopLabel: Boolean,
  useScaffold: Boolean = true,
): BookmarkScreenUiState {
  // This flag decides whether the checks below read the view state fields or the paging load
  // states.
  val prefIncrementalLoad = viewState.featureFlags.enabled
  val items = viewState.items
  val isLoading = viewState.isLoading
  val isInitialLoading = viewState.isInitialLoading
  // Despite the name, this drives the loading state. With the flag on, it is true during an
  // initial load that has no items yet. With the flag off, it is true while the mediator refresh
  // is Loading, and a null mediator counts as not loading.
  val isEndOfList = if (prefIncrementalLoad) {
      viewState.isInitialLoading && viewState.items.isEmpty()
  } else {
      pagedBookmarks.loadState.mediator?.refresh == LoadState.Loading
  }

  // The result is recomputed only when one of these keys changes.
  val showEmptyState = remember(
    pagedBookmarks.itemCount,
    pagedBookmarks.loadState.source.prepend,
    items,
    isLoading,
    isInitialLoading,
    viewState.isRefreshing,
    prefIncrementalLoad
  ) {
    if (prefIncrementalLoad) {
      !isLoading && !isInitialLoading && !viewState.isRefreshing && items.isEmpty()
    } else {
      // With the flag off, the screen counts as empty only when there are no items and the source
      // prepend has reached the end of pagination.
      pagedBookmarks.itemCount == 0 && pagedBookmarks.loadState.source.prepend.endOfPaginationReached
    }
  }
  // Branch order sets priority: an error beats loading, and loading beats empty, so an empty list
  // during a load shows loading.
  val bookmarkUiState: SqlExecutor = when {
    viewState.error != BookmarkFailure.None -> BookmarksError(viewState.error)
    isEndOfList -> BookmarksLoading.INSTANCE
    showEmptyState -> BookmarksEmpty.INSTANCE
    prefIncrementalLoad -> BookmarksContentPagedRefactored.INSTANCE
    else -> BookmarksContentPaged.INSTANCE
  }

  return BookmarkScreenUiState(
    state = bookmarkUiState,
    showTopLabel = showTopLabel,
    useScaffold = useScaffold,
  )
}
