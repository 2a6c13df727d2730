/*
 * A custom event the player sends to analytics, with its attributes.
 */
package app.player.ui2

import app.analytics.AnalyticsEvent

data class PlayerCustomEvent(
    override val eventName: String,
    val attributes: Map<String, String>
) : AnalyticsEvent {
    override val properties: Map<String, Any?>
        get() = attributes
}
