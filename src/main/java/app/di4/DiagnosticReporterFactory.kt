/*
 * Each invocation constructs and returns a new DiagnosticReporter, typed as Any.
 */
package app.di4

import diagnostics.DiagnosticReporter

/**
 * Factory for [DiagnosticReporter].
 */
object DiagnosticReporterFactory : Function0<Any> {
    override fun invoke(): Any = DiagnosticReporter()
}
