/*
 * Renders the watch-next screen from a view model's UI state. The stateful overload collects that
 * state, starts the first featured-event load once, and passes everything to a stateless overload.
 * The stateless overload picks a branch by state type: a loading indicator, an error message with
 * a retry button, or a lazy list that holds one featured-event card. The caller remembers the list
 * state, so the scroll position survives recomposition. The previews and a sample event give the
 * stateless pieces fixed data.
 */
package watchnext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.error.ContentType
import insider.event.FeaturedEventCard
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.theme.AppTheme

import com.priraro.lamarr.R

import app.errors.toErrorState as toNetworkError
import app.errors.toAppError as errorReport
import app.network.asText as build
import app.network.withSource as withContentType

import app.insider.ui.EventUiModel as ChapterEvent

import app.errors.ErrorViewState.NoInternet


import videohome.LoadingState

@Composable
fun WatchNextScreen(watchNextViewModel: WatchNextViewModel, modifier: Modifier = Modifier) {
    // Each new emission from the view model's state flow recomposes this function and everything
    // below it.
    val uiState by watchNextViewModel.uiState.collectAsState()
    // The list state is hoisted here, so the scroll position is kept when the UI state leaves the
    // success branch and later returns to it.
    val collectionContentLazyListState = rememberLazyListState()

    // With the Unit key, this effect runs once each time the screen enters composition, not on
    // every recomposition. Later loads come only from the retry callback passed below.
    LaunchedEffect(Unit) { watchNextViewModel.loadFeaturedEvent() }

    WatchNextScreen(
        watchNextUiState = uiState,
        onReloadFeaturedEventClick = watchNextViewModel::reloadFeaturedEvent,
        listState = collectionContentLazyListState,
        modifier = modifier,
    )
}

@Composable
fun WatchNextScreen(
    watchNextUiState: WatchNextUiState,
    onReloadFeaturedEventClick: () -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // The scaffold's insets are applied as padding on the column. Both use the same primary
    // background, so no differently coloured strip shows at the edges.
    Scaffold(modifier = modifier, containerColor = AppTheme.colors.background.primary) { paddingValue ->
        Column(
            modifier =
                Modifier.padding(paddingValue).background(AppTheme.colors.background.primary),
        ) {
            // Each branch reads its own payload through a smart cast: the throwable for errors and
            // the event data for success.
            when (watchNextUiState) {
                is WatchNextLoading -> LoadingState()
                is WatchNextError ->
                    ErrorState(
                        watchNextUiState.throwable,
                        onReloadFeaturedEventClick,
                        modifier =
                            Modifier.fillMaxSize(1f).padding(AppTheme.dimen.spacing.large),
                    )
                is WatchNextSuccess -> {
                    // Only the success branch receives the hoisted list state, because the other
                    // branches have no list.
                    WatchNextContent(
                        watchNextUiState.data,
                        listState = listState,
                        modifier = Modifier.fillMaxSize(1f),
                    )
                }
            }
        }
    }
}

@Composable
private fun ErrorState(
    throwable: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This mapping decides which message is shown. Only a result equal to NoInternet gets the
    // offline message, and every other failure falls through to the generic message.
    val networkError = throwable.toNetworkError()
    // Error code shown together with the generic message
    val errorCode = throwable.errorReport().withContentType(ContentType.INSIDER_HUB).build()
    Column(modifier = modifier) {
        // The offline message is never given the error code. Only the generic message displays it.
        if (networkError == NoInternet) {
            ErrorMessageNoInternet(R.string.network_error_message, onRetryClick = onRetry)
        } else {
            ErrorMessageGeneric(
                R.string.generic_error_message,
                messageArg = errorCode,
                onRetryClick = onRetry,
            )
        }
    }
}

@Composable
fun WatchNextContent(
    featuredEvent: ChapterEvent,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // UI tests use the test tag to find the list. The bottom content padding keeps the last item
    // clear of the screen edge.
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize(1f)
                .background(AppTheme.colors.background.primary)
                .testTag("collection-content-lazy-column"),
        state = listState,
        contentPadding = PaddingValues(bottom = AppTheme.dimen.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed key keeps the card's identity stable when the event data changes, so its
        // remembered state and the scroll anchor stay in place.
        item("featured-event") {
            FeaturedEventCard(
                featuredEvent,
                modifier = Modifier.fillMaxWidth(1f),
                backgroundColor = AppTheme.colors.card.background,
            )
        }
    }
}
