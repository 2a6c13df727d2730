package com.amplitude.android.engagement

/**
 * The SDK's logger: messages at four levels, of which [enable] sets the most detailed one that is
 * written.
 */
interface AmplitudeLogger {
    fun enable(logLevel: AmplitudeLogLevel)

    fun log(message: String)

    fun debug(message: String)

    fun debug(message: () -> String)

    fun warn(message: String)

    fun error(message: String)

    fun error(message: String, throwable: Throwable?)

    fun error(tag: String, message: String)
}
