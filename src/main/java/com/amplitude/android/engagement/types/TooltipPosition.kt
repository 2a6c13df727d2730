/*
 * Enumerates tooltip placements, each serialized under its lowercase snake_case name, such as
 * inline_left.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TooltipPosition {
    @SerialName("left") LEFT,
    @SerialName("right") RIGHT,
    @SerialName("inline_left") INLINE_LEFT,
    @SerialName("inline_right") INLINE_RIGHT,
}
