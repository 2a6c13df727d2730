/*
 * Snooze length as an interval and a count, both of which JSON must supply.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SnoozeDuration(
    val interval: SnoozeInterval,
    val value: Int,
)
