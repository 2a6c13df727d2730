package ads.event

import app.analytics.AnalyticsEvent

/**
 * Each subclass supplies only its event name; event_type is always "ad".
 */
sealed class AdsEvent(private val extras: Map<String, Any?>) : AnalyticsEvent {

    /**
     * Rebuilt on every read, so it reflects the extras map's current contents.
     */
    override val properties: Map<String, Any?>
        get() {
            // Extra properties come last, so on a key clash they win over the base fields.
            return mapOf(
                "event_name" to eventName,
                "event_type" to "ad"
            ) + extras
        }
}
