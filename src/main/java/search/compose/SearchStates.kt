/*
 * Composable row builders for a lazy search list, one per list state: a result card, a feedback
 * row, a load-more button, a network error, an empty-results message and a generic error. Each is
 * a LazyItemScope extension, so it is called from inside a lazy list's item block.
 * SearchStateHandler supplies the callbacks and search text these rows forward, such as retry,
 * next page and feedback. The result and load-more rows share one rule for their top spacing,
 * based on appearAnimationIndex.
 */
package search.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose4.SecondaryButton
import app.compose4.SpinnerButtonContent
import app.content.feed.ItemSelection
import app.explore.screen.EmptySearchResults
import app.search2.SearchStateHandler
import app.theme.ThemeAccessor

import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet

import explore.UiState

import com.priraro.lamarr.R

// Upper bound for the width of the load-more button
private const val maxWidth = 610

/**
 * Looks up the card at index in resultItems, so index must lie within that list or the lookup
 * throws. The second argument is index > 0, which is false only for the first row.
 */
@Composable
internal fun LazyItemScope.resultItem(
    resultItems: List<ItemSelection>,
    appearAnimationIndex: Int,
    currentTrackId: Set<String>?,
    currentlyPlayingItemId: String?,
    onAddCardToCollection: (SearchItemSelection) -> Unit,
    onChangePlayingStatus: (SearchItemSelection) -> Unit,
    onTrackInteraction: (SearchItemSelection) -> Unit,
    displayMode: Int,
    index: Int,
) {
    val nextCard = resultItems[index]
    val spaceInset = Modifier.padding(horizontal = ThemeAccessor.getDimen().layout.horizontalPadding)
    // Index 0 selects defaultSpacing; any other value, such as 1 or -1, selects alternateSpacing.
    val paddingStart = if (appearAnimationIndex == 0)
        ThemeAccessor.getDimen().layout.dimens.defaultSpacing
    else
        ThemeAccessor.getDimen().layout.dimens.alternateSpacing

    // The arguments are positional, so their order must match SearchResult's parameter order.
    SearchResult(
        nextCard,
        index > 0,
        paddingStart,
        index,
        spaceInset,
        currentTrackId,
        currentlyPlayingItemId,
        onAddCardToCollection,
        onChangePlayingStatus,
        onTrackInteraction,
        appearAnimationIndex,
        displayMode
    )
}

/**
 * Only the sendFeedback callback is forwarded from the handler, together with the current uiState.
 */
@Composable
internal fun LazyItemScope.searchFeedbackItem(uiState: UiState, searchStateHandler: SearchStateHandler) {
    SearchFeedback(uiState, searchStateHandler.sendFeedback)
}


@Composable
internal fun LazyItemScope.loadMoreItem(
    appearAnimationIndex: Int,
    searchStateHandler: SearchStateHandler,
    isSearchBusy: Boolean
) {
    // Same spacing rule as resultItem, applied here above and below the divider.
    val paddingStart = if (appearAnimationIndex == 0)
        ThemeAccessor.getDimen().layout.dimens.defaultSpacing
    else
        ThemeAccessor.getDimen().layout.dimens.alternateSpacing

    // The string is resolved once and reused as both the button's accessibility description and
    // its visible statement.
    val loadMoreText = stringResource(id = R.string.explore_search_load_more_button)
    Column(
        modifier = Modifier.padding(horizontal = ThemeAccessor.getDimen().layout.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(paddingStart))
        HorizontalDivider(
            thickness = ThemeAccessor.getDimen().layout.dimens.dividerThickness,
            color = ThemeAccessor.getColors().stroke.divider
        )
        Spacer(modifier = Modifier.height(paddingStart))
        // fillMaxWidth followed by requiredWidthIn caps the button at maxWidth dp, so in an
        // 800dp-wide column it measures 610dp.
        SecondaryButton(
            onClick = searchStateHandler.onNextPageClicked,
            modifier = Modifier.fillMaxWidth().requiredWidthIn(max = maxWidth.dp).semantics {
                contentDescription = loadMoreText
            },
            enabled = !isSearchBusy
        ) {
            SpinnerButtonContent(
                statement = zn.g(loadMoreText),
                isBusy = isSearchBusy
            )
        }
    }
}

/**
 * The caller sets the row's height through errorHeight; the retry action goes to the handler's
 * onRetry.
 */
@Composable
internal fun LazyItemScope.networkErrorItem(
    searchStateHandler: SearchStateHandler,
    modifier: Modifier,
    errorHeight: Dp
) {
    // for network error, show default message and call to action
    ErrorMessageNoInternet(
        message = R.string.explore_network_error_message,
        modifier = modifier
            .height(errorHeight)
            .padding(horizontal = ThemeAccessor.getDimen().layout.horizontalPadding),
        onRetry = searchStateHandler.onRetry
    )
}

@Composable
internal fun LazyItemScope.emptyResultsItem(searchStateHandler: SearchStateHandler) {
    // Shows the handler's current searchText in the empty-results message.
    EmptySearchResults(searchText = searchStateHandler.searchText)
}

/**
 * Same layout and retry path as networkErrorItem, but with the generic error message.
 */
@Composable
internal fun LazyItemScope.genericErrorItem(
    searchStateHandler: SearchStateHandler,
    modifier: Modifier,
    errorHeight: Dp
) {
    // the default message and call to action
    ErrorMessageGeneric(
        R.string.explore_generic_error_message,
        modifier = modifier
            .height(errorHeight)
            .padding(horizontal = ThemeAccessor.getDimen().layout.horizontalPadding),
        onRetry = searchStateHandler.onRetry
    )
}
