/*
 * Each PlayAudio, RouteToDestination or TopicLoaded event leads to exactly one callback or
 * navigation call, and events of any other TopicEventBase subtype are dropped without effect.
 */
package app.topic2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import kotlinx.coroutines.flow.SharedFlow as u1_2

/**
 * Collects topic events and runs their side effects, such as callbacks
 * and navigation.
 */
@Composable
internal fun TopicEvents(
    events: u1_2<TopicEventBase>,
    callbacks: TopicEventCallbacks,
    navController: NavController,
) {
    // The Unit key starts collection once, on first composition, and cancels it when TopicEvents
    // leaves composition, so the collector keeps using the callbacks and navController it captured
    // at launch.
    LaunchedEffect(Unit) {
        events
            .collect { event ->
                when (event) {
                    is PlayAudio -> {
                        // No single AudioContent is picked here: null goes in its place, beside
                        // the full list and the fixed label Article.
                        callbacks.playAudio(
                            event.teaser,
                            null,
                            event.audioContents,
                            "Article",
                        )
                    }

                    is RouteToDestination -> {
                        navController.openDestination(event.destination)
                    }

                    is TopicLoaded -> {
                        callbacks.topicLoaded(event.topic)
                    }

                    else -> {}
                }
            }
    }
}
