/*
 * Wraps the rest of a call's pipeline so that any throwable escaping it is written as a response
 * exception into the call's log session. The session is then closed and the same throwable is
 * rethrown.
 */
package app.http.logging

import gd1.f_2

class CoroutineErrorLogger(
    private val disabled: Boolean,
    private val logMode: LogLevel
) : suspend (HttpExchangeContext, f_2) -> Unit {

    override suspend operator fun invoke(
        holder: HttpExchangeContext,
        call: f_2
    ) {
        // Both early returns come before the try, so when logging is off this handler never
        // proceeds the pipeline itself.
        if (disabled) {
            return
        }
        if (logMode == LogLevel.NONE || call.attributes.b(HttpLogging.disableLoggingKey)) {
            return
        }
        try {
            holder.pipeline.proceed()
        } catch (cause: Throwable) {
            // Write the failure into the call's log, close the log and pass the error on
            val builder = StringBuilder()
            val session = call.attributes.c(HttpLogging.callLoggerKey) as LogSession
            HttpLogging.appendResponseException(logMode, builder, call.c(), cause)
            session.logError(builder.toString())
            session.close()
            throw cause
        }
    }
}
