package app.amplitude

import app.analytics.AnalyticsEvent

/**
 * Name and data are passed through unchanged.
 */
internal data class AmplitudeEngagementEvent(
    val name: String,
    val data: Map<*, *>
) : AnalyticsEvent {
    override fun getEventName(): String = name

    override fun getProperties(): Map<*, *> = data
}
