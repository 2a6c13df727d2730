/*
 * Lists the kinds of nudge; @SerialName serializes each constant as its lowercase name, so JSON
 * must carry exactly those strings to decode.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NudgeType {
    @SerialName("survey")
    SURVEY,
    @SerialName("tour")
    TOUR,
    @SerialName("banner")
    BANNER,
    @SerialName("tooltip")
    TOOLTIP,
    @SerialName("checklist")
    CHECKLIST,
    @SerialName("custom")
    CUSTOM,
}
