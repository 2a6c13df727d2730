/*
 * Serializable record of an event name, its free-form JSON properties and a Long timestamp, all
 * optional and null by default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LastEvent(
    val event: String? = null,
    val properties: JsonObject? = null,
    val timestamp: Long? = null
)
