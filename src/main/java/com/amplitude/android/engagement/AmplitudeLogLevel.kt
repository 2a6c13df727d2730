package com.amplitude.android.engagement

/**
 * How much the SDK logs, from nothing to everything.
 */
enum class AmplitudeLogLevel {
    NONE,
    ERROR,
    WARN,
    VERBOSE,
    DEBUG,
}
