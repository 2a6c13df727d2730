/*
 * Exposes whether diagnostics are available as a property delegated to a preference entry.
 */
package app.diagnostics3

import app.diagnostics2.DiagnosticsDefaults
import app.prefs2.createEntry

internal class DiagnosticsSettings(
) : DiagnosticsHolder {

    val isDiagnosticsAvailable by DiagnosticsDefaults.DIAGNOSTICS_AVAILABLE.createEntry()
}
