/*
 * Pairs page conditions, kept as raw JSON arrays, with targeting configs; both lists default to
 * empty.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class PageTargetingConfig(
    val conditions: List<List<JsonElement>> = emptyList(),
    val configs: List<TargetingConfig> = emptyList(),
)
