/*
 * Sends each log call either to a list of sinks or to one remote sink, depending on which
 * constructor ran. loggerKind records that choice, and target holds the matching object, which log
 * casts back.
 */
package logging

import app.logging.LogPriority
import app.logging.LogSink
import levels.toLogLevel
import remotelog.RemoteLogSink

class LogDispatcher : LogSink {
    private val loggerKind: Int
    private val target: Any

    constructor(loggers: List<LogSink>) : super() {
        this.loggerKind = 0
        this.target = loggers
    }

    constructor(remoteLogSink: RemoteLogSink) : super() {
        this.loggerKind = 1
        this.target = remoteLogSink
    }

    override fun log(
        priority: LogPriority,
        tag: String?,
        throwable: Throwable?,
        message: String?,
    ) {
        // Kind 0 calls every sink in list order with the same arguments. Any other kind converts
        // the priority with toLogLevel and passes the message before the throwable.
        when (this.loggerKind) {
            0 -> {
                (this.target as List<LogSink>).forEach {
                    it.log(priority, tag, throwable, message)
                }
            }

            else -> {
                (this.target as RemoteLogSink).log(
                    priority.toLogLevel(),
                    tag,
                    message,
                    throwable,
                )
            }
        }
    }
}
