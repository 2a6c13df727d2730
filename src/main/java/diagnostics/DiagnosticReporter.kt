/*
 * Reports a diagnostic event only on Android R or later, and only when the SDK, crash reporting,
 * the analytics preference and the event's own condition all allow it. It gets the reporter under
 * a class-level lock, submits a report task keyed by the event's key and code, then writes a log
 * line.
 */
package diagnostics

import com.google.android.gms.internal.measurement.c4_2
import app.di4.ServiceLocator
import events.DiagnosticEvent
import flags.FeatureFlags
import io.talbelia.internal.functions.a_2
import locks.SyncLock
import model.EventId
import app.diagnostics2.DiagnosticsPreferences
import sdk.Diagnostics
import app.support.SharedHelpers
import tasks.EventReportTask

object DiagnosticReporter {

    @JvmStatic
    fun reportDiagnosticEvent(diagnosticEvent: DiagnosticEvent) {

        if (!SharedHelpers.isAndroidROrLater()) {
            return
        }

        // The cast throws if the locator's source is not a DiagnosticsPreferences.
        val preferences = ServiceLocator.diagnosticsSource.value as DiagnosticsPreferences

        // Because && short-circuits, condition() runs only after the three earlier checks pass.
        if (Diagnostics.isSdkEnabled() &&
            FeatureFlags.isCrashReportingEnabled() &&
            preferences.isAnalyticsEnabled &&
            diagnosticEvent.condition()
        ) {
            // Holding the SyncLock class monitor serialises this call across threads.
            val reporter = synchronized(SyncLock::class.java) {
                a_2(19)
            }
            val eventId = EventId(diagnosticEvent.key, diagnosticEvent.code)
            a_2.a(eventId, EventReportTask(reporter, eventId, 1))
            c4_2.z("SDK diagnostic event %s reported.".format(diagnosticEvent.toString()))
        }
    }
}
