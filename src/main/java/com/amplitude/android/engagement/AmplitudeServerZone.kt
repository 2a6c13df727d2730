package com.amplitude.android.engagement

/**
 * The data centre region the SDK talks to.
 */
enum class AmplitudeServerZone {
    US,
    EU,
}
