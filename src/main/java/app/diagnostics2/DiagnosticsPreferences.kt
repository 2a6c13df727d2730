/*
 * Declares a diagnostics source whose availability flag is read through a crash-preferences entry.
 */
package app.diagnostics2

import app.crash.prefs.CrashPrefs
import app.telemetry3.TelemetryKeys

class DiagnosticsPreferences : DiagnosticsSource {

    private val isDiagnosticsAvailable: Boolean by
        CrashPrefs.toEntry(TelemetryKeys.DIAGNOSTICS)
}
