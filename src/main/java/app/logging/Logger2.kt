/*
 * Package-level logging front end in which debug, info, warn and error all call log, which hands
 * each message to the sinks in one shared list.
 */
package app.logging

import app.logging.sinks.LogSinkList

/**
 * The single sink list that every call in this file reads; while it is empty, log does nothing.
 */
private val loggers: LogSinkList = LogSinkList()

fun log(
    priority: LogPriority,
    tag: String?,
    throwable: Throwable?,
    message: String
) {
    if (loggers.isNotEmpty()) {
        for (logger in loggers) {
            // Once any sink is enabled at this priority, every sink in the list receives the
            // message, whatever its own level. The break keeps it from being delivered a second
            // time.
            if (logger.enabledAt(priority)) {
                loggers.forEach {
                    it.log(priority, tag, throwable, message)
                }

                break
            }
        }
    }
}

fun debug(message: String, initializedTag: String? = null) {
    log(LogPriority.DEBUG, initializedTag, null, message)
}

fun error(message: String, initializedTag: String? = null, initializedThrowable: Throwable? = null) {
    log(LogPriority.ERROR, initializedTag, initializedThrowable, message)
}

fun info(message: String, initializedTag: String?) {
    log(LogPriority.INFO, initializedTag, null, message)
}

fun warn(message: String, initializedTag: String?) {
    log(LogPriority.WARNING, initializedTag, null, message)
}
