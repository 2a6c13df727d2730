/*
 * Forwards analytics events to Urban Airship only when the vendor consent check passes.
 * refreshConsent caches that check, so trackEvent acts on the last refresh and drops every event
 * before the first one. Events named in UrbanAirshipEvents.eventNames have their properties merged
 * with common data and their null values dropped, then are published as custom events. Attribute
 * changes go to UAirship without any consent check.
 */
package app.analytics2

import app.analytics.AnalyticsAgent
import app.analytics.AnalyticsEvent
import app.analytics.media.MediaEvent
import app.trace.AttributeUpdater
import app.trace.CallbackAdapter
import app.tracing.TraceReporter
import airship.EventPropertyAdder
import builders.EventBuilder
import com.newrelic.agent.android.aei.b_2
import com.urbanairship.UAirship
import consent.VendorConsentChecker
import events.EventPublisher

class ConsentGatedAnalyticsTracker(private val consentRepository: VendorConsentChecker) : AnalyticsAgent {
    private var consentGranted = false

    override fun refreshConsent() {
        consentGranted = consentRepository.isVendorConsented("6216446abf1e0308d95ab2a3")
    }

    /**
     * This agent never reports traces, whatever the name.
     */
    override fun startTrace(traceName: String, params: Map<String, Any?>): TraceReporter? {
        return null
    }

    override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
        if (consentGranted && event.eventName in UrbanAirshipEvents.eventNames) {
            // commonData wins on a key clash because the right-hand map of + overrides: {a=1} +
            // {a=2, b=null} gives {a=2}.
            val properties = (event.properties + commonData).filterValues { it != null }
            val eventBuilder = EventBuilder(event.eventName)
            val propertyAdder = EventPropertyAdder(this, event is MediaEvent, eventBuilder)
            properties.forEach(b_2(propertyAdder, 1))
            // Create and publish a custom event
            EventPublisher(eventBuilder).publish()
        }
    }

    override fun removeAttributes(attributeNames: List<String>) {
        UAirship.j(AttributeUpdater(attributeNames))
    }

    override fun setAttributes(attributes: Map<String, Any?>) {
        UAirship.j(CallbackAdapter(attributes, 29))
    }

    companion object {
        @JvmField
        val USER_ATTRIBUTE_KEYS = listOf(
                "user_id",
                "user_owner",
                "user_product_code",
                "user_iap_product_id",
                "user_source",
                "user_sub_type",
                "user_term",
                "user_xe",
                "user_device_id"
        )
    }
}
