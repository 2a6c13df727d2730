/*
 * Forwards a selected subset of analytics events, plus user attributes, to Airship. Event tracking
 * stays off until updateConsent reads the consent record. After that, it passes only known
 * split-episode event names and sponsorship clicks. For those, the event's properties and the
 * shared data are merged, filtered and added as typed attributes to a custom event, which is then
 * tracked. Attribute updates and removals go through the channel's attribute editor once the
 * Airship instance is available.
 */
package app.analytics2

import com.urbanairship.UAirship
import consent.VendorConsentChecker as ConsentRepository
import app.analytics.core.AnalyticsEvent
import app.analytics.core.AnalyticsTracker
import analytics.events4.SponsorshipClickEvent
import app.analytics.tracing.AnalyticsTrace
import com.urbanairship.analytics.CustomEvent
import java.math.BigDecimal

class AirshipAnalyticsTracker(
    private val consentRepository: ConsentRepository,
) : AnalyticsTracker {

    /**
     * Starts as false, so every event is dropped until updateConsent has run at least once.
     */
    private var enable = false

    override fun updateConsent() {
        enable = consentRepository.isVendorConsented(FEED_CONSENT)
    }

    override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
        if (!enable) return

        // Either condition admits the event: a SponsorshipClickEvent passes whatever its name is.
        if (event.eventName !in FeaturedPodcast.KnownSplitEpisodeEventNames &&
            event !is SponsorshipClickEvent
        ) return

        // On a key clash the commonData value wins, and null values are dropped. For example,
        // properties {a=1} with commonData {a=2, b=null} gives {a=2}.
        val eventPayload = (event.properties + commonData).filterValues { it != null }

        val templateVar = CustomEvent.Builder(event.eventName)
        // Only Boolean, Int, BigDecimal, Double and String values become attributes. Other types,
        // such as Long or Float, are skipped without notice.
        eventPayload.forEach { key, value ->
            when (value) {
                is Boolean -> templateVar.addProperty(key, value)
                is Int -> templateVar.addProperty(key, value)
                is BigDecimal -> templateVar.addProperty(key, value)
                is Double -> templateVar.addProperty(key, value)
                is String -> templateVar.addProperty(key, value)
            }
        }
        templateVar.build().track()
    }

    /**
     * Airship receives no traces, and callers always get null.
     */
    override fun startTrace(
        traceName: String,
        params: Map<String, Any>,
    ): AnalyticsTrace? = null

    override fun setAttributes(attributes: Map<String, Any?>) {
        // The block runs once the shared Airship instance is ready, so the edits may apply after
        // this method returns.
        UAirship.shared { airship ->
            val editor = airship.channel.editAttributes()
            // Every value is stored in its string form, so 42 becomes "42".
            attributes.forEach { (key, value) -> editor.setAttribute(key, value.toString()) }
            editor.apply()
        }
    }

    override fun removeAttributes(attributeNames: List<String>) {
        UAirship.shared { airship ->
            val editor = airship.channel.editAttributes()
            attributeNames.forEach { editor.removeAttribute(it) }
            // All removals are applied as one batch.
            editor.apply()
        }
    }

    companion object {
        private const val FEED_CONSENT = "6216446abf1e0308d95ab2a3"

        val USER_ATTRIBUTE_KEYS = listOf(
            "user_id",
            "user_owner",
            "user_product_code",
            "user_iap_product_id",
            "user_source",
            "user_sub_type",
            "user_term",
            "user_xe",
            "user_device_id",
        )
    }

}
