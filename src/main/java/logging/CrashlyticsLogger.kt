/*
 * Forwards only entries at WARNING or above that carry a throwable. It first adds a log line with
 * the priority's ordinal, tag and message, then sends the throwable.
 */
package logging

import app.callbacks.LambdaDispatcher
import app.lambdas.SnackbarLambda
import app.logging.LogPriority
import app.logging.LogSink

class CrashlyticsLogger(
    private val crashlyticsAddLog: SnackbarLambda,
    private val crashlyticsSendLog: LambdaDispatcher,
) : LogSink() {
    override fun log(
        priority: LogPriority,
        tag: String?,
        throwable: Throwable?,
        message: String?,
    ) {
        // Both conditions must hold, so a warning without a throwable is dropped.
        if (priority >= LogPriority.WARNING && throwable != null) {
            crashlyticsAddLog(priority.ordinal, tag, message)
            crashlyticsSendLog(throwable)
        }
    }
}
