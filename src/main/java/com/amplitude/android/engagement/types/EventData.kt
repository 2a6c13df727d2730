/*
 * Serializable wrapper carrying a single event name as plain text.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class EventData(
    val event: String,
)
