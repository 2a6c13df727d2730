/*
 * Sent when a playlist starts playing, with the part of the app it was played from ("home",
 * "podcasts", "for_you", ... or empty when unknown).
 */
package analyticsevents

import app.analytics.AnalyticsEvent

data class PlaylistSourceEvent(val sourceType: String) : AnalyticsEvent {
    override val eventName: String
        get() = "playlist_play"

    override val properties: Map<String, Any?>
        get() = mapOf("source" to sourceType)
}
