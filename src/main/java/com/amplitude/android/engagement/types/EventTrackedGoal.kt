/*
 * Goal subtype holding an event name, serialized under the name "event_tracked".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("event_tracked")
data class EventTrackedGoal(
    val event: String,
) : Goal()
