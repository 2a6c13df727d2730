/*
 * Alignment options for a pin, each carrying a string that matches its JSON name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pin alignment options
 */
@Serializable
public enum class PinAlignment(
    public val value: String,
) {
    /**
     * Each value string equals its serial name, so both map to the same constant.
     */
    @SerialName("center")
    CENTER("center"),

    @SerialName("top")
    TOP("top"),

    @SerialName("bottom")
    BOTTOM("bottom"),

    @SerialName("left")
    LEFT("left"),

    @SerialName("right")
    RIGHT("right"),
}
