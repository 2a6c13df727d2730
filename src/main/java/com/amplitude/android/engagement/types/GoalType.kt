/*
 * Serializable enum of goal kinds, each keyed by a lowercase JSON name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GoalType {
    @SerialName("page_visited")
    PAGE_VISITED,

    @SerialName("element_clicked")
    ELEMENT_CLICKED,

    @SerialName("cta_clicked")
    CTA_CLICKED,

    @SerialName("event_tracked")
    EVENT_TRACKED,

    /**
     * UNKNOWN has its own serial name, so a payload can set it explicitly like any other goal
     * kind.
     */
    @SerialName("unknown")
    UNKNOWN,
}
