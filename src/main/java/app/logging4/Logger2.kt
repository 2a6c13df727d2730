package app.logging4

import timber.log.Timber

/**
 * The app's logger, held by [SubscriberRegistry]: each call goes to the trees planted in Timber.
 * [tag] and [setTag] name the next message only, as Timber.tag does, and return this logger so
 * that the message can follow in the same expression. Messages are format strings for [args].
 */
open class Logger2 {
    fun tag(tag: String): Logger2 {
        Timber.tag(tag)
        return this
    }

    fun setTag(tag: String): Logger2 = tag(tag)

    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun a(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun logDebug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    /** Core (SDK-level) messages, logged at the lowest level. */
    fun logCoreInternal(message: String?, vararg args: Any?) = Timber.v(message, *args)

    fun logFormatted(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun info(t: Throwable?, message: String?, vararg args: Any?) = Timber.i(t, message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun warning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    fun exception(t: Throwable?) = Timber.e(t)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun logMessage(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun logErrorMessage(message: String?, vararg args: Any?) = Timber.e(message, *args)
}
