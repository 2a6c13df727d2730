/*
 * Presents a name and an untyped map as an analytics event, with the map cast to String keys
 * unchecked.
 */
package app.amplitude

import app.analytics.AnalyticsEvent

internal data class AmplitudeEngagementEvent(
    val name: String,
    val data: Map<*, *>
) : AnalyticsEvent {
    override val eventName: String get() = name

    @Suppress("UNCHECKED_CAST")
    override val properties: Map<String, Any?> get() = data as Map<String, Any?>
}
