package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * URL targeting configuration.
 */
@Serializable
data class TargetingConfig(
    val url: String,
    val matchType: com.amplitude.android.engagement.types.MatchType,
    val isExclude: Boolean = false
)
