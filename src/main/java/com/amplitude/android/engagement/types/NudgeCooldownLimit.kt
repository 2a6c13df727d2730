package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Shows a nudge at most [max] times in each [periodCount] [period]s (for example 3 per 2 days);
 * any value may be left out.
 */
@Serializable
data class NudgeCooldownLimit(
    val max: Int? = null,
    val period: String? = null,
    val periodCount: Int? = null,
)
