/*
 * Launches a coroutine when this composable first enters composition. The coroutine runs a
 * remembered CoroutineLambda built from the event stream, the callbacks and the navigation
 * controller.
 */
package app.foryou2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.article.state.CoroutineLambda
import navigation.NavController
import flow.s1_2

@Composable
fun ForYouTopicsEvents(
    events: s1_2<ForYouTopicsEvent>,
    forYouTopicsEventCallbacks: TopicsEventCallbacks,
    navController: NavController,
) {
    // Keyed on all three inputs, so the lambda is rebuilt only when one of them changes; the
    // effect itself is keyed on Unit and does not restart.
    val boundSplash = remember(events, navController, forYouTopicsEventCallbacks) {
        CoroutineLambda(events, navController, forYouTopicsEventCallbacks, null, 10)
    }

    LaunchedEffect(Unit, boundSplash)
}
