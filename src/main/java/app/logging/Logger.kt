package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber. tag sets the tag of the next message only, as Timber's
 * does; tree hands out this same logger to code that keeps a reference to it.
 */
object Logger {
    val tree: Logger
        get() = this

    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun debug(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun info(message: String, vararg args: Any?) {
        Timber.i(message, *args)
    }

    fun warn(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    fun error(message: String, vararg args: Any?) {
        Timber.e(message, *args)
    }

    fun error(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.e(throwable, message, *args)
    }
}
