/*
 * Lists the trigger kinds. Each kind is paired with the string that stands for it in serialized
 * form, which TriggerTypeSerializer writes and reads.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@Serializable(with = TriggerTypeSerializer::class)
enum class TriggerType(
    val serialName: String,
) {
    ANALYTICS_EVENT("analytics_event"),
    ELEMENT_APPEARED("element_appeared"),
    ELEMENT_CLICKED("element_clicked"),
    AFTER_TIME("after_time"),
    DIRECT("direct"),
    IMMEDIATELY("immediately"),
    ACTIVE("active"),
    SMART_DELAY("smart_delay"),
    RAGE_CLICK("rage_click"),
    USER_CONFUSION("user_confusion"),
    EXIT_INTENT("exit_intent"),
    NONE("none"),
    /**
     * Used for any serialized name that matches no other entry.
     */
    UNKNOWN("unknown"),
}
