/*
 * Exposes a read-only Boolean flag delegated to a preference that PreferenceUtils builds from true
 * and a key.
 */
package app.diagnostics

import app.prefs.PreferenceUtils

class NetworkDiagnosticsSettings {
    private val networkDiagnosticsPref = PreferenceUtils.createPreference(true, "network_diagnostics_callback")
    val networkDiagnosticsEnabled: Boolean by networkDiagnosticsPref
}
