/*
 * Ends a conductor transaction in one of two modes picked by kind. Kind 0 reads the surface's
 * monitor tuple and passes a diagnostic record of the primary session to the client. If that call
 * returns true, it publishes the new session context, rewrites the store entry and zeroes the
 * router counters; if it returns false, it only logs and records an error. Any other kind hands
 * BackgroundTask(client, 4) to the client's dispatcher.
 */
package app.crashes

import app.background2.BackgroundTask
import app.error2.CoreUtils
import app.executor.LaneDispatcher
import app.logging.LogUtils
import app.runtime2.Session
import app.runtime2.SessionContext
import app.runtime2.SessionSurface
import app.trace.TimedTrace
import app.airship2.AppUtils
import com.google.android.gms.internal.ads.q10_2
import java.util.concurrent.atomic.AtomicReference

internal class ConductorEndTransactionTask(private val conductor: SessionConductor, private val kind: Int) : Function0<Unit> {
  override fun invoke() {
    if (kind != 0) {
      val client: q10_2 = conductor.client
      (client.f as LaneDispatcher).execute(BackgroundTask(client, 4))
    } else {
      // The trace is emitted in the finally block, so it is closed even when a later step throws
      // and runGuarded catches the throw.
      val telemetryLogger: TimedTrace = conductor.diagnostics.createNamedLogger("phx-conductor-end-txn")
      try {
        // The monitor holds four slots, cast here as session, surface, context and session id; a
        // slot of another type throws ClassCastException.
        val pair = conductor.surface.getMonitor()
        val record = CoreUtils.toDiagnosticRecord(pair.primary as Session)
        if (conductor.client.g(record, (pair.primary as Session).context)) {
          val secondary: SessionSurface = pair.secondary as SessionSurface
          val sessionContext: SessionContext = pair.tertiary as SessionContext
          val sessionId: String = pair.quaternary as String
          // Setting the context and updating the store under secondary.lock means other holders of
          // that lock never see one change without the other.
          synchronized(secondary.lock) {
            @Suppress("UNCHECKED_CAST")
            (secondary.contextHolder.reference as AtomicReference<SessionContext>).set(sessionContext)
            val store = secondary.store
            store.update(store.entryFor(sessionId))
          }
          val router = conductor.routingControl.router
          // Both counters go back to zero only on the accepted path.
          router.bytesWritten.set(0L)
          router.writeCount.set(0)
          LogUtils.debug(router.logger, "LCQ-Core", "hub", "Quotas reset (streaming, telemetry)")
        } else {
          // The refused path makes no retry, so rotation is left to whatever recovery runs later.
          LogUtils.warn(conductor.logger, "LCQ-Core", "runtime", "session capture not durable — rotation left for recovery (no in-session retry)")
          AppUtils.logError(conductor.diagnostics, IllegalStateException("session capture not durable — rotation left for recovery"), "runtime", "end-transaction", 0)
        }
      } finally {
        telemetryLogger.emitTrace()
      }
    }
  }
}
