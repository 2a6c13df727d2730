package com.amplitude.android.engagement.plugin

/**
 * One tap on the screen: where it landed, in pixels, and when, in milliseconds.
 */
data class TapData(
    val x: Float,
    val y: Float,
    val time: Long,
)
