/*
 * Collects one-off For You effects from a SharedFlow while this composable is in composition and
 * hands each one, with the callbacks and NavController, to handleForYouTopicsEvent.
 */
package app.foryou2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow
import androidx.navigation.NavController

@Composable
fun ForYouTopicsEvents(
    events: SharedFlow<ForYouEffect>,
    forYouTopicsEventCallbacks: ForYouTopicsEventCallbacks,
    navController: NavController,
) {
    // With the constant key Unit, the effect starts once on entering composition and is cancelled
    // on leaving. Its block keeps the arguments from that first composition.
    LaunchedEffect(
        Unit,
    ) {
        // Collecting a SharedFlow never completes on its own, so this runs until the effect is
        // cancelled. Effects emitted before collection starts are not seen here.
        events.collect { event ->
            handleForYouTopicsEvent(event, forYouTopicsEventCallbacks, navController)
        }
    }
}
