/*
 * Enumerates tooltip pointer styles, each serialized as its lowercase name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TooltipPointerType {
    @SerialName("none") NONE,
    @SerialName("arrow") ARROW,
}
