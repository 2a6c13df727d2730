package analytics4

import analytics.info.ScreenInfo
import app.analytics.AnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The analytics as far as the built app has trackers: each event is kept, in order, with its
 * screen and the attributes propagated so far, for the trackers that read them. No tracker sends
 * anything off the device here.
 */
class TrackedEventsRepository : AnalyticsRepository {
    class Tracked(val event: AnalyticsEvent, val screenInfo: ScreenInfo?, val attributes: Map<String, Any?>)

    private val attributes = LinkedHashMap<String, Any?>()
    private val tracked = CopyOnWriteArrayList<Tracked>()

    /** How many times the consent was read again. */
    @Volatile
    var consentRefreshes: Int = 0
        private set

    val events: List<Tracked> get() = tracked.toList()

    override fun trackEvent(event: AnalyticsEvent, screenInfo: ScreenInfo?) {
        val snapshot = synchronized(attributes) { LinkedHashMap(attributes) }
        tracked.add(Tracked(event, screenInfo, snapshot))
    }

    override fun refreshConsent() {
        consentRefreshes++
    }

    override fun propagateAttributes(attributes: Map<String, Any?>) {
        synchronized(this.attributes) { this.attributes.putAll(attributes) }
    }
}
