/*
 * Nudge corner placements. Their serialized form uses the camelCase @SerialName strings, not the
 * enum constant names.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class NudgePosition {
    @SerialName("bottomRight")
    BOTTOM_RIGHT,

    @SerialName("bottomLeft")
    BOTTOM_LEFT
}
