/*
 * Sends ad events to AnalyticsRepository as typed event objects. Each event's property map starts
 * with ad_unit_id and aid, and then extraProperties is merged over it. The event name selects the
 * event class, and only the success event can carry response_latency. Callers that have no latency
 * use the trackSimple extension, which passes an empty string.
 */
package ads.tracking2

import ads.event.AdsEventClicked
import ads.event.AdsEventFailure
import ads.event.AdsEventImpression
import ads.event.AdsEventSuccess
import analytics.AnalyticsRepository
import ol1.d_2
import segments.ActivationSegmentsMapper

class AdTracker(
    val analyticsRepository: AnalyticsRepository,
    val welredorParamsResolver: ActivationSegmentsMapper,
) {
    init {
        d_2.a.q("LISKOV_AD_MODULE")
        d_2.a.a("%s initialized", AdTracker::class.simpleName)
    }

    companion object {
        /**
         * Declared in the companion as an extension, so callers import it and call
         * tracker.trackSimple. The empty latency means an "AD success" sent this way never gets
         * response_latency.
         */
        fun AdTracker.trackSimple(
            eventName: String,
            adUnitId: String,
            adId: String,
            extraProperties: Map<String, Any?>,
        ) {
            track(
                eventName = eventName,
                adUnitId = adUnitId,
                adId = adId,
                responseLatency = "",
                extraProperties = extraProperties,
            )
        }
    }

    fun track(
        eventName: String,
        adUnitId: String,
        adId: String,
        responseLatency: String,
        extraProperties: Map<String, Any?>,
    ) {
        // putAll runs after the two base keys, so an ad_unit_id or aid key in extraProperties
        // replaces the argument value.
        val adProperties =
            mutableMapOf<String, Any?>(
                "ad_unit_id" to adUnitId,
                "aid" to adId,
            ).apply {
                putAll(extraProperties)
            }
        // Only these four names reach analyticsRepository. Any other name, including the opened,
        // closed and swipe names, ends after the map is built.
        when (eventName) {
            "AD success" -> {
                if (responseLatency.isNotEmpty()) {
                    adProperties.put("response_latency", responseLatency)
                }
                analyticsRepository.track(AdsEventSuccess(adProperties), null)
            }

            "AD failure" -> {
                analyticsRepository.track(AdsEventFailure(adProperties), null)
            }

            "AD clicked" -> {
                analyticsRepository.track(AdsEventClicked(adProperties), null)
            }

            "AD impression" -> {
                d_2.a.q("LISKOV_AD_MODULE")
                d_2.a.a("$eventName triggered for the AD-ID:-> $adUnitId")
                analyticsRepository.track(AdsEventImpression(adProperties), null)
            }
        }
    }
}
