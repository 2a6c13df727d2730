/*
 * Lists nine placements of a popover around its anchor element; kotlinx serialization maps each to
 * and from its hyphenated name, such as "top-left", rather than the constant's own name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where the nudge should be placed relative to the anchor element. */
@Serializable
enum class PopoverPosition {
  @SerialName("top-left") TOP_LEFT,
  @SerialName("top-right") TOP_RIGHT,
  @SerialName("top-center") TOP_CENTER,
  @SerialName("bottom-right") BOTTOM_RIGHT,
  @SerialName("bottom-left") BOTTOM_LEFT,
  @SerialName("bottom-center") BOTTOM_CENTER,
  @SerialName("left-center") LEFT_CENTER,
  @SerialName("right-center") RIGHT_CENTER,
  @SerialName("center") CENTER
}
