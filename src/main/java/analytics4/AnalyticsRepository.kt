package analytics4

import analytics.info.ScreenInfo
import app.analytics.AnalyticsEvent

/**
 * The app's analytics: an event goes to every enabled tracker with the screen it was sent from
 * (the current screen when none is given) and the user's, device's and session's attributes.
 */
interface AnalyticsRepository {
    fun trackEvent(event: AnalyticsEvent, screenInfo: ScreenInfo? = null)

    /**
     * The same as trackEvent, under the shorter name many callers use.
     */
    fun track(event: AnalyticsEvent, screenInfo: ScreenInfo? = null) = trackEvent(event, screenInfo)

    fun refreshConsent()

    fun propagateAttributes(attributes: Map<String, Any?>)
}
