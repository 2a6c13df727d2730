package com.amplitude.android.engagement

import android.util.Log
import com.amplitude.android.engagement.util.debug.DebugLogsBuffer

/**
 * Writes to Logcat under [tag] the messages at or above the enabled level (WARN until [enable] is
 * called), and records every message in [DebugLogsBuffer] for the debug overlay.
 */
class DefaultLogger(private val tag: String = "AmplitudeEngagement") : AmplitudeLogger {
    @Volatile
    private var logLevel: AmplitudeLogLevel = AmplitudeLogLevel.WARN

    override fun enable(logLevel: AmplitudeLogLevel) {
        this.logLevel = logLevel
    }

    private fun enabled(level: AmplitudeLogLevel): Boolean =
        logLevel != AmplitudeLogLevel.NONE && level.ordinal <= logLevel.ordinal

    override fun log(message: String) {
        DebugLogsBuffer.record(AmplitudeLogLevel.VERBOSE, message)
        if (enabled(AmplitudeLogLevel.VERBOSE)) Log.i(tag, message)
    }

    override fun debug(message: String) {
        DebugLogsBuffer.record(AmplitudeLogLevel.DEBUG, message)
        if (enabled(AmplitudeLogLevel.DEBUG)) Log.d(tag, message)
    }

    override fun debug(message: () -> String) {
        debug(message())
    }

    override fun warn(message: String) {
        DebugLogsBuffer.record(AmplitudeLogLevel.WARN, message)
        if (enabled(AmplitudeLogLevel.WARN)) Log.w(tag, message)
    }

    override fun error(message: String) {
        error(message, null)
    }

    override fun error(message: String, throwable: Throwable?) {
        DebugLogsBuffer.record(AmplitudeLogLevel.ERROR, message)
        if (enabled(AmplitudeLogLevel.ERROR)) Log.e(tag, message, throwable)
    }

    override fun error(tag: String, message: String) {
        DebugLogsBuffer.record(AmplitudeLogLevel.ERROR, "$tag: $message")
        if (enabled(AmplitudeLogLevel.ERROR)) Log.e(tag, message)
    }
}
