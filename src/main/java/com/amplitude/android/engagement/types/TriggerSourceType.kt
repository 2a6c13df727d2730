/*
 * Enum of the three source kinds that TriggerSource carries.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TriggerSourceType {
    /**
     * The lowercase SerialName strings, not the constant names, appear in serialized data.
     */
    @SerialName("trigger")
    TRIGGER,

    @SerialName("debug")
    DEBUG,

    @SerialName("active")
    ACTIVE,
}
