/*
 * Analytics event holding a name, time, optional view id and a properties map.
 */
package app.privacy

import java.util.Date

data class EventTracked(
    val name: String,
    val time: Date,
    val viewId: String?,
    val properties: Map<String, Any?>,
): AnalyticsEvent
