/*
 * Wraps one shared kotlinx Json configuration in helpers that convert between typed values and
 * JSON. On any failure they log a warning and return null instead of throwing.
 */
package com.amplitude.android.engagement.utils

import com.amplitude.android.engagement.AmplitudeEngagementImpl

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Unknown keys are skipped, and nulls or unknown enum values fall back to declared defaults.
 * Polymorphic types are tagged by a "type" field.
 */
val json = Json {
  ignoreUnknownKeys = true
  isLenient = true
  coerceInputValues = true
  classDiscriminator = "type"
  encodeDefaults = true
}

inline fun <reified T> fromJSONElement(jsonElement: JsonElement?): T? {
  // Null input returns null without a warning, so the result alone cannot tell missing data from
  // bad data.
  if (jsonElement == null) return null

  try {
    return json.decodeFromJsonElement<T>(jsonElement)
  } catch (e: Exception) {
    AmplitudeEngagementImpl.logger.warn(
        "Failed to deserialize from JsonElement: ${e.message}")
    return null
  }
}

inline fun <reified T> fromJSONString(jsonString: String): T? {
  try {
    return json.decodeFromString<T>(jsonString)
  } catch (e: Exception) {
    AmplitudeEngagementImpl.logger.warn(
        "Failed to deserialize from JSON string: ${e.message}")
    return null
  }
}

inline fun <reified T> T.toJSONString(): String? {
  try {
    return json.encodeToString<T>(this)
  } catch (e: Exception) {
    AmplitudeEngagementImpl.logger.warn(
        "Failed to serialize to JSON string: ${e.message}")
    return null
  }
}
