package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Throttle limit configuration.
 */
@Serializable
data class ThrottleLimit(
    val max: Int? = null,
    val period: String? = null,
    val enabled: Boolean? = null,
)
