/*
 * A topic's home tab follows the home tabs (TopicNestedTabRoute calls it in this form; the first
 * commit's TopicTabEventsKt.kt is another version, over topic events, and stays out): when the
 * tabs select the topic's tab ([homeTabPosition]), [onPageSelected] runs; when they ask that tab to
 * scroll back to the top (its tab tapped again, the bottom bar's home reselected), its list goes
 * to the top and [onChangeTab] hears the tab's position.
 */
package feature.topic.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import homecontract.ScrollToTop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

@Composable
fun TopicTabEventsHandler(
    tabEvents: Flow<Any>,
    lazyListState: LazyListState,
    homeTabPosition: Int,
    onPageSelected: () -> Unit,
    selectedIndex: StateFlow<Int>,
    onChangeTab: ((Int) -> Unit)?,
) {
    LaunchedEffect(homeTabPosition) {
        selectedIndex.filter { it == homeTabPosition }.collect { onPageSelected() }
    }
    LaunchedEffect(homeTabPosition) {
        tabEvents.filterIsInstance<ScrollToTop>().filter { it.index == homeTabPosition }.collect {
            lazyListState.animateScrollToItem(0)
            onChangeTab?.invoke(homeTabPosition)
        }
    }
}
