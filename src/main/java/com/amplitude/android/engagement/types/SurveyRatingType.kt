/*
 * Lists the rating styles a survey question can use; each is serialized under the lowercase name
 * given by its @SerialName.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyRatingType {
  // Emoji rating
  @SerialName("emojis")
  EMOJIS,

  // Ratings on number values
  @SerialName("numbers")
  NUMBERS,

  // Star rating
  @SerialName("stars")
  STARS,

  // Net Promoter Score
  @SerialName("nps")
  NPS,
}
