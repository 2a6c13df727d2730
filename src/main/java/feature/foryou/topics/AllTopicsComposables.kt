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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.collections.AllTopicsHandler
import app.collections.AllTopicsState
import app.collections.SelectedTopicItem
import app.collections.TabContent
import app.collections.TopicCollection
import app.collections.TopicCollectionContent
import app.collections.TopicSection
import compose.error.ErrorMessageGeneric
import app.ui.theme.AppDimens
import com.priraro.lamarr.R

@Composable
fun AllTopicsContent(
    allTopicsState: AllTopicsState,
    handler: AllTopicsHandler,
    modifier: Modifier = Modifier
) {
    val contentList = allTopicsState.topicsTabItem
    with(contentList) {
        val screenState = allTopicsState.tabContent
        // With tabs above, the error views and the list are pushed down by topBarOffset. Without
        // them, compactPadding is used instead.
        val topAppbarPadding = if (contentList.isNotEmpty()) AppDimens.topBarOffset else AppDimens.compactPadding
        // Side padding works the other way round: compactPadding with tabs and screenPadding
        // without. Only the error view uses it.
        val onBoardingPadding = if (contentList.isNotEmpty()) AppDimens.compactPadding else AppDimens.screenPadding
        Column(
            modifier = modifier,
        ) {
            // Exactly one view is shown for each load state.
            when (screenState) {
                is TabContent.CollectionsSuccess -> {
                    // The list gets only top padding, so its rows reach the side edges of the
                    // column.
                    AllTopicsContainer(
                        collections = screenState.collections,
                        onTopicSelected = handler.onTopicSelected,
                        modifier = Modifier
                            .padding(
                                top = topAppbarPadding,
                            ),
                    )
                }

                is TabContent.HasError -> {
                    ErrorMessageGeneric(
                        R.string.generic_error_message,
                        modifier = Modifier.padding(
                            start = onBoardingPadding,
                            top = topAppbarPadding,
                            end = onBoardingPadding,
                            bottom = AppDimens.screenPadding,
                        ),
                        onRetryClick = { handler.onRetryClick() },
                    )
                }

                else -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) { CircularProgressIndicator() }
                }
            }
        }
    }
}

@Composable
fun AllTopicsContainer(
    collections: List<TopicCollectionContent>,
    onTopicSelected: (SelectedTopicItem) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // Each collection adds its own items with the same topic callback; a picked topic carries
        // its collection's title and 1-based position.
        collections.forEachIndexed { index, collection ->
            when (collection) {
                is TopicCollection -> editorialPickCollectionSection(collection) { section, slug, title ->
                    onTopicSelected(SelectedTopicItem(slug, title, section.title, index + 1))
                }
                is TopicSection -> topicListCollectionSection(collection) { group, slug, title ->
                    onTopicSelected(SelectedTopicItem(slug, title, group.title, index + 1))
                }
            }
        }
    }
}
