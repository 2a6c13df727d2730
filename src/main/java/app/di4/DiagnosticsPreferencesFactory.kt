package app.di4

import app.diagnostics2.DiagnosticsPreferences

/**
 * Factory that creates [DiagnosticsPreferences] on demand.
 */
object DiagnosticsPreferencesFactory : Function0<Any> {
    /**
     * Each call builds a new DiagnosticsPreferences; nothing is cached between calls.
     */
    override fun invoke(): Any = DiagnosticsPreferences()
}
