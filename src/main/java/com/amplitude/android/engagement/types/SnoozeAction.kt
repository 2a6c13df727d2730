/*
 * Snooze action, tagged "snooze" when decoded as a polymorphic Action, whose interval and value
 * may both be absent.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("snooze")
data class SnoozeAction(
    val interval: SnoozeInterval? = null,
    val value: Int? = null,
) : Action()
