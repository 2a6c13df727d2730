/*
 * Renders the all-topics screen from an AllTopicsState. AllTopicsContent shows a spinner, a
 * no-internet message, a generic error message or the topic list, depending on the state's
 * screenState. AllTopicsContainer lays the collections out in a lazy column. User actions leave
 * only through AllTopicsHandler: both error views call its onRetryClick, and the list passes its
 * onTopicSelected callback down to every collection row. The padding around the error views and
 * the list depends on whether contentList is empty.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.collections.AllTopicsHandler
import app.collections.AllTopicsState
import app.collections.CollectionsSuccess
import app.collections.GenericErrorState
import app.collections.LoadingState2
import app.collections.NoInternetState
import app.collections.SelectedTopicItem
import app.content.Collection2
import app.ui.error.ErrorMessageGeneric
import app.ui.error.ErrorMessageNoInternet
import app.ui.theme.AppDimens
import com.priraro.lamarr.R

@Composable
fun AllTopicsContent(
    allTopicsState: AllTopicsState,
    allTopicsHandler: AllTopicsHandler,
    modifier: Modifier = Modifier
) {
    val contentList = allTopicsState.contentList
    with(contentList) {
        val screenState = allTopicsState.screenState
        // When contentList has items, the error views and the list are pushed down by
        // topBarOffset. When it is empty, compactPadding is used instead.
        val topAppbarPadding = if (contentList.isNotEmpty()) AppDimens.topBarOffset else AppDimens.compactPadding
        // Side padding works the other way round: compactPadding when contentList has items and
        // screenPadding when it is empty. Only the error views use it.
        val onBoardingPadding = if (contentList.isNotEmpty()) AppDimens.compactPadding else AppDimens.screenPadding
        Column(
            modifier = modifier,
        ) {
            // Exactly one view is shown for each screen state. The success branch draws the
            // collections carried by the state itself, not contentList, which only affects padding
            // here.
            when (screenState) {
                is LoadingState2 -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) { CircularProgressIndicator() }
                }

                is NoInternetState -> {
                    ErrorMessageNoInternet(
                        messageId = R.string.network_error_message,
                        modifier = Modifier.padding(
                            start = onBoardingPadding,
                            top = topAppbarPadding,
                            end = onBoardingPadding,
                            bottom = AppDimens.screenPadding,
                        ),
                        onRetryClick = { allTopicsHandler.onRetryClick() },
                    )
                }

                is GenericErrorState -> {
                    // Besides the fixed string resource, the state's own message is passed to the
                    // view as apiError, so the view receives the specific error text.
                    ErrorMessageGeneric(
                        messageId = R.string.generic_error_message,
                        modifier = Modifier.padding(
                            start = onBoardingPadding,
                            top = topAppbarPadding,
                            end = onBoardingPadding,
                            bottom = AppDimens.screenPadding,
                        ),
                        apiError = screenState.message,
                        onRetryClick = { allTopicsHandler.onRetryClick() },
                    )
                }

                is CollectionsSuccess -> {
                    // The list gets only top padding, so its rows reach the side edges of the
                    // column.
                    AllTopicsContainer(
                        collections = screenState.collections,
                        onTopicSelected = allTopicsHandler.onTopicSelected,
                        modifier = Modifier
                            .padding(
                                top = topAppbarPadding,
                            ),
                    )
                }
            }
        }
    }
}

@Composable
fun AllTopicsContainer(
    collections: List<Collection2>,
    onTopicSelected: (SelectedTopicItem) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // Every Collection2 is drawn by ConfigurableCollection2MapperAndComposable with the same
        // topic callback. No key is given, so rows are identified by their position in the list.
        items(
            items = collections,
        ) { currentItem: Collection2 ->
            ConfigurableCollection2MapperAndComposable(
                currentItem,
                onTopicSelected
            )
        }
    }
}
