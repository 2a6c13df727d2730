/*
 * Runs a single coroutine that passes the shared event stream, the current lifecycle, the
 * navigation controller and the feed callbacks to a ContinuationWorker, so feed events are handled
 * while this composable stays in composition.
 */
package app.feed.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.player.state.ContinuationWorker
import flow.SharedFlowSource
import kotlinx.coroutines.CoroutineScope
import mr.m
import navigation.NavController

@Composable
fun FeedScreenEvents(events: SharedFlowSource, feedScreenEventCallbacks: FeedScreenEventCallbacks, navController: NavController) {
    val lifecycle = m.a.current.lifecycle
    // With Unit as its key, the effect starts only once; if the remembered block is rebuilt after
    // one of its four keys changes, the running effect is not restarted.
    LaunchedEffect(
        Unit,
        remember(
            events,
            lifecycle,
            navController,
            feedScreenEventCallbacks
        ) {
            ContinuationWorker(events, lifecycle, navController, feedScreenEventCallbacks, null, 5)
        } as suspend CoroutineScope.() -> Unit)
}
