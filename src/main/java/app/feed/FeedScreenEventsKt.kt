/*
 * Collects feed events and hands each one to its own dispatch, together with the navigation
 * controller and the callbacks.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow

/**
 * Handles the events emitted by the feed screen.
 **/
@Composable
internal fun FeedScreenEvents(
    events: Flow<FeedEventBase>,
    feedScreenEventCallbacks: FeedScreenEventCallbacks,
    navController: NavController
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, so the effect launches once when this composable enters composition.
    LaunchedEffect(Unit) {
        // Collection runs only while the lifecycle is started; it is cancelled on stop and
        // restarted on the next start.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { event ->
                event.dispatch(navController, feedScreenEventCallbacks)
            }
        }
    }
}
