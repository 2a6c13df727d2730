/*
 * ErrorReporter that discards every report; PreferencesStore passes it while reading legacy data
 * during migration.
 */
package app.di2

import reporting.ErrorReporter

/**
 * A no-op implementation of ErrorReporter.
 */
internal class NoOpErrorReporter : ErrorReporter {

    override fun report(message: String, exception: Throwable?) {
        // no-op
    }
}
