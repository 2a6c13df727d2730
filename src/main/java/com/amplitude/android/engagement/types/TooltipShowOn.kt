/*
 * Enumerates what shows a tooltip, hover or click, serialized in lowercase.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TooltipShowOn {
    @SerialName("hover") HOVER,
    @SerialName("click") CLICK,
}
