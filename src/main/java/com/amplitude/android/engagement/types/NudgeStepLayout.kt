/*
 * Names the step layout variants, and @SerialName maps each to a lowercase JSON string that
 * renaming a constant leaves unchanged.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NudgeStepLayout {
    @SerialName("classic")
    CLASSIC,
    @SerialName("horizontal")
    HORIZONTAL,
    @SerialName("vertical")
    VERTICAL,
    @SerialName("showcase")
    SHOWCASE
}
