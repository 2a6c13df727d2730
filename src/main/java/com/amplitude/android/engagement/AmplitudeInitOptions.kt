/*
 * Groups initialization settings into one serializable value with defaults for every field.
 */
package com.amplitude.android.engagement

import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * Locale comes from the device default language at construction, and only the three URL fields can
 * change afterward.
 */
@Serializable
data class AmplitudeInitOptions(
    val serverZone: AmplitudeServerZone = AmplitudeServerZone.US,
    var serverUrl: String? = null,
    var cdnUrl: String? = null,
    var mediaUrl: String? = null,
    val locale: String = Locale.getDefault().language,
    val logLevel: AmplitudeLogLevel = AmplitudeLogLevel.WARN,
    val ignoreAnalyticsAutomaticScreenTracking: Boolean = true,
    val autoRefreshInterval: Int? = null
)
