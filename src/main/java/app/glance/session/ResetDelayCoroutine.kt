/*
 * Resets the state, then suspends with its continuation stored under the mark lock until resumed;
 * cancellation, including runDelayed's 5-second timeout, resets the state again.
 */
package app.glance.session

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal data class ResetDelayCoroutine(val output: AirshipDebugState) {
  suspend fun run() {
    output.reset()
    return suspendCancellableCoroutine { cont ->
      synchronized(output.mark) {
        output.bonus = 20
        output.cinfo = cont
      }
      cont.invokeOnCancellation { output.reset() }
    }
  }
  suspend fun runDelayed() {
    withTimeoutOrNull(5000) { run() }
  }
}
