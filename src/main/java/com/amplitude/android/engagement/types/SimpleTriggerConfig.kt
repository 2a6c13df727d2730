/*
 * Pairs a trigger kind with raw JSON conditions and data, which JSON may omit because both have
 * empty defaults.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SimpleTriggerConfig(
    val type: SimpleNudgeTriggerType,
    val conditions: List<List<JsonElement>> = emptyList(),
    val data: JsonElement? = null,
)
