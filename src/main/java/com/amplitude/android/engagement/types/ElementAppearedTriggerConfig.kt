package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Trigger configuration for element appeared events.
 * @property type Defaults to "element_appeared"
 * @property data The element appeared configuration
 * @property conditions Additional trigger conditions
 */
@Serializable
data class ElementAppearedTriggerConfig(
    val type: String = "element_appeared",
    val data: ElementAppearedData,
    val conditions: List<List<JsonElement>> = emptyList(),
)
