/*
 * Hands each log entry to every receiver in order, reporting any failure non-fatally and as a
 * warning.
 */
package app.hub

import corelog.CoreLogger
import diagnostics.Diagnostics
import errors.ErrorMessages
import logs.LogEntry

class LogDispatcher(
    vararg receivers: LogReceiver
) {

    @JvmField
    val receivers: List<LogReceiver> = receivers.toList()

    fun distribute(log: LogEntry) {
        // One catch wraps the whole loop, so a throwing receiver skips every receiver after it.
        runCatching {
            receivers.forEach { it(log) }
        }.onFailure {
            val error = ErrorMessages.withCause("Error while distribute logs to receivers", it)
            Diagnostics.reportNonFatal(error, 0, it)
            CoreLogger.w("BELMETOR-Core", error, it)
        }
    }
}
