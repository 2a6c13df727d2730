/*
 * Starts CueSelectionBlock with the start scroll position and list state when this composable
 * enters composition.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.jobs.CueSelectionBlock
import app.lambdas2.ArticleTopicEvents

@Composable
fun HomeTabEventsHandler(
    events: ArticleTopicEvents,
    lazyListState: LazyListState,
    onStartPositionScroll: Int,
) {
    // Keyed on Unit, so it is not relaunched on recomposition, even if onStartPositionScroll
    // changes.
    LaunchedEffect(Unit) {
        app.jobs.CueSelectionBlock(onStartPositionScroll, lazyListState)
    }
}
