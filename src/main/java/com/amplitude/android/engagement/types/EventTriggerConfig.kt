/*
 * Serializable trigger that pairs event data with a type, which defaults to analytics_event, and
 * nested JSON condition lists, which default to empty.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class EventTriggerConfig(
    val type: String = "analytics_event",
    val data: EventData,
    val conditions: List<List<JsonElement>> = emptyList(),
)
