/*
 * Passes each log call to every object in listeners, in list order. The level helpers only fix the
 * LogLevel, and only error forwards a throwable; with no listeners a message goes nowhere.
 */
package app.logging7

import java.util.concurrent.CopyOnWriteArrayList

internal object LogDispatcher {
    /**
     * Copy-on-write list, so listeners can be added or removed while log is iterating over a
     * snapshot.
     */
    val listeners = CopyOnWriteArrayList<Logger2>()

    fun debug(message: String, tag: String? = null) {
        log(LogLevel.DEBUG, tag, null, message)
    }

    fun error(message: String, throwable: Throwable? = null, tag: String? = null) {
        log(LogLevel.ERROR, tag, throwable, message)
    }

    fun info(message: String, tag: String? = null) {
        log(LogLevel.INFO, tag, null, message)
    }

    fun warn(message: String, tag: String? = null) {
        log(LogLevel.WARNING, tag, null, message)
    }

    fun log(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String,
    ) {
        for (logger in listeners) {
            logger.log(priority, tag, throwable, message)
        }
    }
}
