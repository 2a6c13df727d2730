/*
 * Lists the kinds of button; each constant is read and written as its lowercase serial name, so
 * "snooze" maps to SNOOZE.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ButtonType {
    @SerialName("primary")
    PRIMARY,

    @SerialName("secondary")
    SECONDARY,

    @SerialName("snooze")
    SNOOZE,

    @SerialName("tertiary")
    TERTIARY,
}
