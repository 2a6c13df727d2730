package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Element clicked trigger configuration
 *
 * @property type Trigger type identifier (defaults to "element_clicked")
 * @property data Element click data of the trigger
 * @property conditions Nested lists of filter conditions
 */
@Serializable
data class ElementClickedTriggerConfig(
    val type: String = "element_clicked",
    val data: ElementClickedData,
    val conditions: List<List<JsonElement>> = emptyList()
)
