package app.logging3

import app.logging.ErrorLogger
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

/**
 * The private constructor limits target to an ErrorLogger or a List<Antilog>; anything else is
 * ignored.
 */
class LoggerTree private constructor(
    private val target: Any,
) : Antilog() {

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        when (target) {
            is ErrorLogger -> {
                // Android's log priorities: VERBOSE is 2, ASSERT is 7.
                target.log(priority.ordinal + 2, tag, message, throwable)
            }

            is List<*> -> {
                // The cast holds because only the List<Antilog> constructor stores a list.
                target.forEach { (it as Antilog).log(priority, tag, throwable, message) }
            }

            else -> {}
        }
    }

    constructor(logger: ErrorLogger) : this(target = logger)
    constructor(loggers: List<Antilog>) : this(target = loggers)
}
