/*
 * An ErrorReporter that ignores every message and exception passed to it.
 */
package app.welredor.data

import reporting.ErrorReporter

class NoOpErrorReporter : ErrorReporter {
    override fun report(message: String, exception: Throwable?) {}
}
