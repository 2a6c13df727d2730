/*
 * Holds an event name and its JSON properties, both empty by default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TriggerData(
    val event: String? = null,
    val properties: Map<String, JsonElement> = emptyMap(),
)
