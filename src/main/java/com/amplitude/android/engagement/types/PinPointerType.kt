/*
 * Pointer shapes for a pin, read from JSON as "beacon" or "arrow".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class PinPointerType {
    @SerialName("beacon")
    BEACON,

    @SerialName("arrow")
    ARROW,
}
