/*
 * Groups an event tracker, a client info builder and an error reporter, exposing the given
 * LogForwarder as an ErrorReporter.
 */
package app.analytics

import app.clientinfo.ClientInfoBuilder
import reporting.ErrorReporter
import app.sources.ContextualEventTracker
import app.sources.LogForwarder

class ContextualEventReporter(val contextualEventTracker: ContextualEventTracker, val clientContextProvider: ClientInfoBuilder, errorReporter: LogForwarder) {
    val errorReporter: ErrorReporter = errorReporter
}
