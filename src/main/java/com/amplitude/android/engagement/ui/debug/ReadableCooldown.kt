package com.amplitude.android.engagement.ui.debug

/**
 * Helper class to hold readable cooldown information
 */
private data class ReadableCooldown(
    val limit: String,
    val message: String?
)
