/*
 * Lists the trigger kinds a simple nudge can use; each is read from and written to JSON as its
 * snake_case SerialName string.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SimpleNudgeTriggerType {
    @SerialName("immediately")
    IMMEDIATELY,

    @SerialName("smart_delay")
    SMART_DELAY,

    @SerialName("rage_click")
    RAGE_CLICK,

    @SerialName("user_confusion")
    USER_CONFUSION,

    @SerialName("none")
    NONE,
}
