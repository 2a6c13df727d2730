/*
 * Bridges one topic tab to its callbacks. Two effects start once when the handler enters
 * composition. One forwards every change of the first visible item; the other forwards each
 * incoming TopicEvent with the list state and the latest position. Both tag what they send with
 * subCatId.
 */
package feature.topic.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Composable

fun TopicTabEventsHandler(

    events: SharedFlow<TopicEvent>,

    lazyListState: LazyListState,

    subCatId: Int,

    topicTabEventsCallbacks: TopicTabEventsCallbacks,

    currentPosition: StateFlow<Int>,

    onNavigateBackToHomeTab: (Int) -> Unit,

) {

    // Track current position in this tab

    val firstItemInView by currentPosition.collectAsState()



    /**
     * Save this tab's position (to restore later)
     */

    LaunchedEffect(Unit) {

        // snapshotFlow emits only when the collected position actually changes, so recompositions
        // with the same value report nothing.
        snapshotFlow { firstItemInView }.collect { position ->

            topicTabEventsCallbacks.onPositionChanged(subCatId, position)

        }

    }

    /**
     * Handle the topic events of this tab.
     */

    LaunchedEffect(Unit) {

        // firstItemInView is read when each event arrives, so onEvent always sees the latest
        // position rather than the one at launch.
        events.collect { event ->

            topicTabEventsCallbacks.onEvent(

                event = event,

                subCatId = subCatId,

                lazyListState = lazyListState,

                currentFirstItem = firstItemInView,

                onNavigateBackToHomeTab = onNavigateBackToHomeTab,

            )

        }

    }

}
