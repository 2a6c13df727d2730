/*
 * Builds the rows of a search results lazy list: one result entry, network and generic error rows
 * with retry, an empty-results row, a feedback row and a "Load more" footer. Each function extends
 * LazyItemScope or RowScope, so it can only be called inside a lazy item or a row. The functions
 * hold no state of their own. Every tap is sent back through a callback taken from TypingState,
 * and a width size class of 0 selects compact spacing while any other value selects regular
 * spacing.
 */
package app.explore.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose4.SecondaryButton
import app.compose4.SpinnerButtonContent
import com.priraro.lamarr.R
import app.explore.compose.EmptySearchResults
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.explore.navigation.ClearIconState
import app.model.article.ListEntry
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.explore.search.SearchScreenState as TypingState
import app.ui.theme.AppTheme

// Maximum width of the "Load more" button.
private val MaxContentWidth = 610.dp

@Composable
internal fun LazyItemScope.searchResultItems(
    results: List<ListEntry>,
    widthSizeClass: Int,
    typingState: TypingState,
    readListIds: Set<String>,
    searchQuery: String,
    onArticleItemClick: (String) -> Unit,
    onArticleItemLongClick: (String) -> Unit,
    onArticleItemActionDropdownClick: (String) -> Unit,
    totalCount: Int,
    resultIndex: Int,
) {
    // resultIndex must be a valid index into results, or this lookup throws. The caller passes the
    // lazy item index here.
    val entity: ListEntry = results[resultIndex]

    // A widthSizeClass of 0 gives spacingCompact. Any other value, for example 1, gives
    // spacingRegular.
    val itemSpacing = if (widthSizeClass == 0) {
        AppTheme.dimen.layout.sizes.spacingCompact
    } else {
        AppTheme.dimen.layout.sizes.spacingRegular
    }

    // showDivider is false only for index 0, so dividers sit between results and never above the
    // first one.
    SearchResult(
        teaserWithSnippet = entity,
        selected = resultIndex > 0,
        itemSpacing = itemSpacing,
        index = resultIndex,
        modifier = Modifier.padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
        bookmarkedArticlesIds = readListIds,
    )
}

@Composable
internal fun LazyItemScope.networkErrorItem(
    typingState: TypingState,
    modifier: Modifier,
    itemSpacing: Dp,
) {
    // The row is given a fixed height of itemSpacing before the horizontal padding is applied.
    // Retry calls the same typingState.onRetryClick as the generic error row.
    ErrorMessageNoInternet(
        messageRes = R.string.explore_network_error_message,
        onRetryClick = typingState.onRetryClick,
        modifier = modifier
            .height(itemSpacing)
            .padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
    )
}

@Composable
internal fun LazyItemScope.genericErrorItem(
    typingState: TypingState,
    modifier: Modifier,
    itemSpacing: Dp,
) {
    // Laid out like the network error row, with the same height and padding, but it shows the
    // generic error message.
    ErrorMessageGeneric(
        messageRes = R.string.explore_generic_error_message,
        onRetryClick = typingState.onRetryClick,
        modifier = modifier
            .height(itemSpacing)
            .padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
    )
}

@Composable
private fun RowScope.loadMoreSpinnerButton(
    loadMoreText: String,
    isLoadingSearchResults: Boolean,
) {
    // The button label is wrapped as AnnotatedText, and the spinner state follows
    // isLoadingSearchResults.
    SpinnerButtonContent(
        text = AnnotatedText(loadMoreText),
        loading = isLoadingSearchResults,
    )
}

@Composable
internal fun LazyItemScope.emptyResultsItem(typingState: TypingState) {
    // The empty state forwards typingState.onSearch unchanged.
    EmptySearchResults(
        searchText = typingState.searchText,
    )
}

@Composable
internal fun LazyItemScope.searchFeedbackItem(
    clearIconState: ClearIconState,
    typingState: TypingState,
) {
    // The clear icon state is passed directly as the feedback state.
    SearchFeedback(
        searchState = clearIconState,
        sendFeedback = typingState.onSearchFeedbackClick,
    )
}

@Composable
internal fun LazyItemScope.loadMoreItem(
    widthSizeClass: Int,
    typingState: TypingState,
    isLoadingSearchResults: Boolean,
) {
    // Uses the same width-class rule as the result items, so the gap above the footer matches the
    // gap between results.
    val topItemSpacing = if (widthSizeClass == 0) {
        AppTheme.dimen.layout.sizes.spacingCompact
    } else {
        AppTheme.dimen.layout.sizes.spacingRegular
    }

    // The string is resolved once and used both as the visible label and as the accessibility
    // description.
    val loadMoreText = stringResource(R.string.explore_search_load_more_button)

    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
    ) {
        // Spacer, divider, spacer gives equal space above and below the divider.
        Spacer(modifier = Modifier.height(topItemSpacing))

        HorizontalDivider(
            thickness = AppTheme.dimen.layout.sizes.dividerThickness,
            color = AppTheme.colors.divider.secondary,
        )

        Spacer(modifier = Modifier.height(topItemSpacing))

        // The button fills the row width but is capped at MaxContentWidth, and it is disabled
        // while results are loading.
        SecondaryButton(
            onClick = typingState.onLoadMoreClick,
            modifier = Modifier
                .fillMaxWidth()
                .requiredWidthIn(max = MaxContentWidth)
                .semantics {
                    // This sets the accessibility description of the button to the same "Load
                    // more" text as its label.
                    contentDescription = loadMoreText
                },
            enabled = !isLoadingSearchResults,
            content = {
                loadMoreSpinnerButton(
                    loadMoreText = loadMoreText,
                    isLoadingSearchResults = isLoadingSearchResults,
                )
            },
        )
    }
}
