/*
 * Models a survey answer as a sealed type with block id and type string, serialized to JSON
 * through a custom serializer.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

@Serializable(with = SurveyResponseSerializer::class)
sealed class SurveyResponse {
  abstract val blockId: String
  abstract val type: String

  /**
   * Serialize this response to a JSON string using the class's serializer.
   */
  fun toJSONString(): String? =
    try {
      // Use SurveyResponseSerializer so the fields of the actual type are written
      json.encodeToString(
        SurveyResponse.serializer(),
        this,
      )
    } catch (e: Exception) {
      // Encoding failures are logged and turned into null, so callers must handle a missing
      // string.
      AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: $e")
      null
    }
}
