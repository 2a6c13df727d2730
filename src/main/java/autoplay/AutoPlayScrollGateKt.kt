/*
 * Gates auto play on scroll state when a video auto play coordinator is available. It registers a
 * ScrollGateEffect disposable effect and launches a suspend dispatch, both keyed on key and
 * manager. Because state is not a key, changing only state does not restart either effect.
 */
package autoplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import effects.ScrollGateEffect
import androidx.compose.foundation.gestures.ScrollableState as QueueItem
import tasks.SuspendLambdaDispatch

@Composable
fun AutoPlayScrollGate(key: String, state: QueueItem) {
    // Without a coordinator the composable returns before registering anything.
    val manager = rememberVideoAutoPlayCoordinator() ?: return

    DisposableEffect(key, manager, ScrollGateEffect(manager, key, state))

    LaunchedEffect(key, manager, SuspendLambdaDispatch(3, state, manager, null))
}
