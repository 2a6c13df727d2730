/*
 * Card sizing modes, read and written as the lowercase names "auto", "fixed" and "full".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CardDimensionType {
    @SerialName("auto")
    AUTO,

    @SerialName("fixed")
    FIXED,

    @SerialName("full")
    FULL,
}
