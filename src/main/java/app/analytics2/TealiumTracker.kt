/*
 * Forwards selected analytics events to Tealium; consent, traces and attributes are not used. An
 * event passes only if its name is in `EventNames.eventNames` or starts with "[Guides-Surveys]".
 * Page views become Tealium view events, gated by ScreenVisibility for the Tealium channel. Every
 * other event is tracked as a plain event with the merged, non-null properties.
 */
package app.analytics2

import app.analytics.AnalyticsAgent
import app.analytics.AnalyticsEvent
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView as TealiumViewEvent
import com.tealium.core.Tealium as TealiumBuilder
import app.factory.TealiumFactory
import app.logging4.SubscriberRegistry as AppLogger
import app.screens.ScreenChannel
import app.screens.ScreenVisibility
import app.tracing.TraceReporter

class TealiumTracker(
    tealiumFactory: TealiumFactory
) : AnalyticsAgent {

    /**
     * The client is taken from the factory once, at construction.
     */
    private val tealiumClient: TealiumBuilder = tealiumFactory.tealium.value

    override fun updateConsent() {
    }

    override fun startTrace(traceName: String, params: Map<String, Any>): TraceReporter? {
        return null // No performance monitoring for Tealium.
    }

    override fun setAttributes(attributes: Map<String, Any?>) {
    }

    override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
        val eventName = event.eventName
        // `ignoreCase` is false, so the prefix check is case-sensitive and "[guides-surveys]x" is
        // rejected.
        if (!EventNames.eventNames.contains(eventName) &&
            !event.eventName.startsWith("[Guides-Surveys]", false)
        ) return

        // On duplicate keys, `commonData` overrides event properties, and null values are dropped.
        val jointProperties =
            (event.properties + commonData).filterValues {
                it != null
            }

        if ("page_view" == event.eventName) {
            // A missing screen_name becomes an empty string and is checked by ScreenVisibility
            // like any other name.
            val screenName =
                jointProperties["screen_name"]?.toString() ?: ""
            // A page view that is not allowed is dropped without logging.
            if (ScreenVisibility.isAllowed(screenName, ScreenChannel.TEALIUM)) {
                AppLogger.instance.debug("sendEvent tealium " + event.eventName + " :: "+jointProperties)
                tealiumClient.track(TealiumViewEvent(screenName, jointProperties))
            }
        } else {
            AppLogger.instance.debug("sendEvent tealium " + event.eventName + " :: "+jointProperties)
            tealiumClient.track(TealiumEvent(event.eventName, jointProperties))
        }
    }

    override fun removeAttributes(attributeNames: List<String>) {
        // No-op for Tealium.
    }
}
