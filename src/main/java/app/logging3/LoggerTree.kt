package app.logging3

import app.features3.mapEnumToRank
import app.logging.ErrorLogger
import app.logging7.LogLevel
import app.logging7.Logger2

/**
 * The private constructor limits target to an ErrorLogger or a List<Logger2>; anything else is
 * ignored.
 */
class LoggerTree private constructor(
    private val target: Any,
) : Logger2() {

    override fun log(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        when (target) {
            is ErrorLogger -> {
                target.log(priority.mapEnumToRank(), tag, message, throwable)
            }

            is List<*> -> {
                // The cast holds because only the List<Logger2> constructor stores a list.
                target.forEach { (it as Logger2).log(priority, tag, throwable, message) }
            }

            else -> {}
        }
    }

    constructor(logger: ErrorLogger) : this(target = logger)
    constructor(loggers: List<Logger2>) : this(target = loggers)
}
