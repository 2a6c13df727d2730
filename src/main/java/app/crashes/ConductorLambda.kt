/*
 * Applies a timestamp to the conductor's surface: kind 0 sets the timeout and then queues
 * BackgroundTask(client, 4) on the client's dispatcher; any other kind only sets the deadline.
 */
package app.crashes

import app.background2.BackgroundTask
import app.executor.LaneDispatcher
import com.google.android.gms.internal.ads.q10_2

internal class ConductorLambda(private val conductor: SessionConductor, private val timestampMs: Long, private val kind: Int) : Function0<Unit> {
  override fun invoke() {
    if (kind != 0) {
      conductor.surface.setDeadline(timestampMs)
    } else {
      conductor.surface.setTimeout(timestampMs)
      val client: q10_2 = conductor.client
      (client.f as LaneDispatcher).execute(BackgroundTask(client, 4))
    }
  }
}
