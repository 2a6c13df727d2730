/*
 * Stand-in for the Airship SDK's logger (com.urbanairship.UALog), which no registry serves: writes
 * each message to Android's log under the tag "UALib". A message with arguments is formatted with
 * String.format first; a lazy message is built only when it is written.
 */
package com.urbanairship

import android.util.Log
import java.util.Locale

object UALog {
    private const val TAG = "UALib"

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(Locale.ROOT, message, *args)

    @JvmStatic
    fun log(priority: Int, throwable: Throwable?, message: () -> String) {
        val text = message()
        if (throwable != null) {
            Log.println(priority, TAG, text + "\n" + Log.getStackTraceString(throwable))
        } else {
            Log.println(priority, TAG, text)
        }
    }

    @JvmStatic fun v(message: String, vararg args: Any?) = log(Log.VERBOSE, null) { format(message, args) }
    @JvmStatic fun v(throwable: Throwable?, message: String, vararg args: Any?) = log(Log.VERBOSE, throwable) { format(message, args) }
    @JvmStatic fun v(throwable: Throwable?, message: () -> String) = log(Log.VERBOSE, throwable, message)

    @JvmStatic fun d(message: String, vararg args: Any?) = log(Log.DEBUG, null) { format(message, args) }
    @JvmStatic fun d(throwable: Throwable?, message: String, vararg args: Any?) = log(Log.DEBUG, throwable) { format(message, args) }
    @JvmStatic fun d(throwable: Throwable?, message: () -> String) = log(Log.DEBUG, throwable, message)

    @JvmStatic fun i(message: String, vararg args: Any?) = log(Log.INFO, null) { format(message, args) }
    @JvmStatic fun i(throwable: Throwable?, message: String, vararg args: Any?) = log(Log.INFO, throwable) { format(message, args) }
    @JvmStatic fun i(throwable: Throwable?, message: () -> String) = log(Log.INFO, throwable, message)

    @JvmStatic fun w(message: String, vararg args: Any?) = log(Log.WARN, null) { format(message, args) }
    @JvmStatic fun w(throwable: Throwable?, message: String, vararg args: Any?) = log(Log.WARN, throwable) { format(message, args) }
    @JvmStatic fun w(throwable: Throwable?, message: () -> String) = log(Log.WARN, throwable, message)

    @JvmStatic fun e(message: String, vararg args: Any?) = log(Log.ERROR, null) { format(message, args) }
    @JvmStatic fun e(throwable: Throwable?, message: String, vararg args: Any?) = log(Log.ERROR, throwable) { format(message, args) }
    @JvmStatic fun e(throwable: Throwable?, message: () -> String) = log(Log.ERROR, throwable, message)
}
