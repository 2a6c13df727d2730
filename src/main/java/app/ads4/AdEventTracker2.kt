/*
 * Turns ad lifecycle event names into typed analytics events. trackEvent builds one parameter map
 * from the ad unit id, the aid value and any caller extras, then picks the event class by exact
 * name match and passes it to the analytics repository with a null second argument. The companion
 * track helper forwards to trackEvent with an empty response latency, so success events sent
 * through it never carry a latency key.
 */
package app.ads4

import ads.event.AdsEventClicked
import ads.event.AdsEventFailure
import ads.event.AdsEventImpression
import ads.event.AdsEventSuccess
import analytics4.AnalyticsRepository
import app.logging.Logger

class AdEventTracker2(
    val analyticsRepository: AnalyticsRepository,
    val welredorParamsResolver: WelredorParamsResolver,
) {
    companion object {

        /**
         * The size argument is stored under the "aid" key, not under a size key.
         */
        fun track(
            tracker: AdEventTracker2,
            event: String,
            adId: String,
            size: String,
            custom: Map<String, Any?>,
        ) = tracker.trackEvent(
            eventName = event,
            adUnitId = adId,
            aid = size,
            responseLatency = "",
            custom = custom
        )

    }

    init {
        Logger.setTag("LISKOV_AD_MODULE")
        Logger.log("%s initialized", AdEventTracker2::class.simpleName)
    }

    fun trackEvent(
        eventName: String,
        adUnitId: String,
        aid: String,
        responseLatency: String,
        custom: Map<String, Any?>,
    ) {
        // Custom entries are copied in after the two base keys, so a custom "ad_unit_id" or "aid"
        // entry overrides the arguments.
        val paramsWithAdId = mutableMapOf<String, Any?>(
            "ad_unit_id" to adUnitId,
            "aid" to aid,
        ).apply {
            putAll(custom)
        }

        // Matching is exact and case-sensitive, so a name such as "AD Clicked" falls through every
        // branch and nothing is tracked.
        when (eventName) {
            "AD success" -> {
                // An empty latency leaves the key absent rather than storing an empty string.
                if (responseLatency.isNotEmpty()) paramsWithAdId["response_latency"] =
                    responseLatency
                analyticsRepository.trackEvent(AdsEventSuccess(paramsWithAdId), null)

            }

            "AD failure" -> {
                analyticsRepository.trackEvent(AdsEventFailure(paramsWithAdId), null)
            }

            "AD clicked" -> {
                analyticsRepository.trackEvent(AdsEventClicked(paramsWithAdId), null)
            }

            "AD impression" -> {
                // Only impressions are also written to the log, and the module tag is set again
                // right before that line.
                Logger.setTag("LISKOV_AD_MODULE")
                Logger.log("$eventName triggered for the AD-ID:-> $adUnitId")
                analyticsRepository.trackEvent(AdsEventImpression(paramsWithAdId), null)
            }
        }
    }

}
