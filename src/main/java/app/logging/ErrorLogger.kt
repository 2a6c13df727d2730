package app.logging

/** Receives the app's log lines (with Android's log priorities) and its handled exceptions. */
interface ErrorLogger {
    fun log(level: Int, tag: String?, message: String?, throwable: Throwable?)

    fun recordException(throwable: Throwable)
}
