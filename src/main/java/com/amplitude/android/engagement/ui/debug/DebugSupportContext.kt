/*
 * Holds the text shown for a debug support view, with placeholder text for any field that has no
 * value.
 */
package com.amplitude.android.engagement.ui.debug

data class DebugSupportContext(
    val nudgeTitle: String = "",
    val variantId: String = "-",
    val projectApiKey: String = "-",
    val stepSummary: String = "-",
    val userId: String = "No user",
    val screen: String = "No screen detected",
    val userDeviceProperties: Map<String, String> = emptyMap(),
)
