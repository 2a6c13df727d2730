package app.welredor.data

import reporting.AaidLogger

/**
 * Discards every report, so decode failures during the preference migration are silent.
 */
class NoOpErrorReporter : AaidLogger {
    override fun reportError(message: String, throwable: Throwable?) {}
}
