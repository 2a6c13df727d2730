/*
 * Renders the All Topics screen from its UI state. It shows a spinner while loading, a retryable
 * error message for no-internet or generic failures, or a lazy list of topic collections on
 * success. AllTopicsContent picks the branch and the paddings. AllTopicsContainer turns the loaded
 * collections into LazyColumn content through AllTopicsLazyContent.
 */
package foryou.topics.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.collections.AllTopicsHandler
import forYou.topics.AllTopicsUiState
import app.identity.CollectionItem
import forYou.topics.LoadSuccess
import forYou.topics.GenericError
import topics.Loading
import topics.NoInternet
import app.collections.SelectedTopicItem
import app.theme.Dimens
import errors.ErrorMessageGeneric
import errors.ErrorMessageNoInternet
import com.priraro.lamarr.R

/**
 * Main container for All Topics screen.
 * Renders the list of topics with their headers and items.
 */
@Composable
fun AllTopicsContainer(
    collections: List<CollectionItem>,
    onTopicSelected: (SelectedTopicItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The list-building content object is kept across recompositions and rebuilt only when the
    // collections list or the selection callback changes, so LazyColumn receives the same content
    // instance while both stay equal.
    val collectionsState = remember(collections, onTopicSelected) {
        AllTopicsLazyContent(collections, onTopicSelected)
    }

    LazyColumn(
        modifier = modifier,
        content = collectionsState
    )
}

@Composable
fun AllTopicsContent(
    allTopicsState: AllTopicsUiState,
    allTopicsHandler: AllTopicsHandler,
    modifier: Modifier = Modifier
) {
    // A non-empty tabs list changes the spacing. With tabs, the top padding is Dimens.large and
    // the sides are Dimens.small; with no tabs, the top is Dimens.small and the sides are
    // Dimens.medium.
    val hasSpotlight = allTopicsState.tabs.isNotEmpty()
    val topPadding = if (hasSpotlight) Dimens.large else Dimens.small
    val sidePadding = if (hasSpotlight) Dimens.small else Dimens.medium

    Column(
        modifier = modifier,
    ) {
        // Binding the state to a local lets the smart cast reach the message of GenericError and
        // the collections of LoadSuccess inside their branches.
        when (val collectionsState = allTopicsState.collectionsState) {
            is Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                }
            }

            is NoInternet -> {
                // Both error views use the same padding and send retries to the handler's
                // onRetryClick; only the generic one also shows the state's message.
                ErrorMessageNoInternet(
                    R.string.network_error_message,
                    modifier = Modifier.padding(
                        start = sidePadding,
                        top = topPadding,
                        end = sidePadding,
                        bottom = Dimens.medium,
                    ),
                    onRetry = { allTopicsHandler.onRetryClick() },
                )
            }

            is GenericError -> {
                ErrorMessageGeneric(
                    R.string.generic_error_message,
                    modifier = Modifier.padding(
                        start = sidePadding,
                        top = topPadding,
                        end = sidePadding,
                        bottom = Dimens.medium,
                    ),
                    message = collectionsState.message,
                    onRetry = { allTopicsHandler.onRetryClick() },
                )
            }
            is LoadSuccess -> {
                // The loaded list takes only the top padding; no side padding is applied here.
                AllTopicsContainer(
                    collectionsState.collections,
                    allTopicsHandler.onTopicSelected,
                    modifier = Modifier.padding(top = topPadding),
                )
            }

        }
    }

}
