/*
 * Forwards each TopicFollowEvent from the shared flow to its matching callback, one handler per
 * event.
 */
package app.topic2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow as u1_2

@Composable
internal fun TopicFollowEvents(
    events: u1_2<TopicFollowEvent>,
    callbacks: TopicFollowEventCallbacks,
) {
    // Collection starts once per composition; later callback instances are not seen by the running
    // collector.
    LaunchedEffect(Unit) {
        events
            .collect { event ->
                when (event) {
                    TopicFollowEvent.ShowTopicSelectionBottomSheet -> {
                        callbacks.onOpenBottomSheet()
                    }
                    TopicFollowEvent.NavigateToForYouTopicSelection -> {
                        callbacks.onNavigateToForYouTopics()
                    }
                }
            }
    }
}
