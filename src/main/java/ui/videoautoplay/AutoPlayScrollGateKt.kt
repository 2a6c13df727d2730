/*
 * Registers a scroll state as an autoplay gate under a key, and keeps the coordinator tracking it
 * for as long as the composable stays composed with the same key and coordinator.
 */
package ui.videoautoplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import app.scroll.ScrollGateState

// Gates video autoplay on the scroll [state] for as long as [key] stays in
// the composition. Does nothing when no coordinator is available.
@Composable
fun AutoPlayScrollGate(
  key: String,
  state: ScrollGateState,
) {
  val coordinator = rememberVideoAutoPlayCoordinator() ?: return

  DisposableEffect(key, coordinator) {
    coordinator.registerScrollGate(key, state)
    onDispose { coordinator.unregisterScrollGate(key) }
  }

  // trackScrolling runs in the effect's coroutine, which is cancelled when the key or the
  // coordinator changes or the gate leaves the composition.
  LaunchedEffect(key, coordinator) {
    coordinator.trackScrolling(state)
  }
}
