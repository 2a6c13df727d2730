/*
 * Lists pin placements, each encoded by its lowercase @SerialName, which value repeats as a plain
 * string for code that needs the raw text.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How to position the highlight pin relative to the highlighted element. */
@Serializable
enum class PinPosition(val value: String) {
  @SerialName("auto") AUTO("auto"),
  @SerialName("top") TOP("top"),
  @SerialName("bottom") BOTTOM("bottom"),
  @SerialName("left") LEFT("left"),
  @SerialName("right") RIGHT("right")
}
