/*
 * Turns ad lifecycle callbacks into analytics events. logEvent builds a parameter map from the ad
 * unit id, the aid and the extra params, writes a log line, and sends one typed ads event chosen
 * by the event name. Listeners call the companion helpers. trackEvent forwards an event with no
 * latency. trackAdSuccess works out the latency and impression fields, then resumes the waiting
 * coroutine before it logs success. clearAdView tears down an ad view after a failed load.
 */
package app.ads4

import android.view.ViewTreeObserver
import ads.event.AdsEventClicked
import ads.event.AdsEventClosed
import ads.event.AdsEventFailure
import ads.event.AdsEventImpression
import ads.event.AdsEventLoad
import ads.event.AdsEventSuccess
import app.ads.result.AdResponse
import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import app.config.RemoteConfigReader
import app.config.RemoteConfigSource
import ads.demo.AdViewListener
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * logEvent casts configService to RemoteConfigReader and analyticsRepository to AnalyticsTracker,
 * so other implementations make it throw ClassCastException.
 */
class AdEventTracker(
    val analyticsRepository: AnalyticsRepository,
    val configService: RemoteConfigSource,
    val welredorParamsResolver: RemoteFlag
) {
    /**
     * Runs once per instance and logs through jl1.d_2.a that AdEventTracker was initialized.
     */
    init {
        val logger = jl1.d_2.a
        logger.q("LISKOV_AD_MODULE")
        logger.a("%s initialized", AdEventTracker::class.simpleName)
    }

    /**
     * params is a string, not a map. It is read only for "AD success", where a non-empty value
     * becomes response_latency.
     */
    fun logEvent(
        event: String,
        adUnitId: String,
        aid: String,
        params: String,
        welredorParams: Map<String, Any?>
    ) {
        val combinedParams = mutableMapOf<String, Any?>()
        combinedParams.put("ad_unit_id", adUnitId)
        combinedParams.put("aid", aid)
        // Added last, so entries in welredorParams override ad_unit_id and aid.
        combinedParams.putAll(welredorParams)
        // The ADS_ENG_NR_LOGGING_ENABLED flag only picks which of the two logger calls below
        // writes the message. The analytics event is sent either way.
        val isDebugMode = (configService as RemoteConfigReader).isEnabled(
            RemoteConfigKey.ADS_ENG_NR_LOGGING_ENABLED
        )
        if (isDebugMode) {
            val logger = jl1.d_2.a
            logger.q("LISKOV_AD_MODULE")
            logger.i("$event triggered for the AD-ID:-> $adUnitId")
        } else {
            val logger = jl1.d_2.a
            logger.q("LISKOV_AD_MODULE")
            logger.a("$event triggered for the AD-ID:-> $adUnitId")
        }
        val repo = analyticsRepository
        // Matching is exact on the string. Any other name, such as "AD opened" or "AD swipe
        // gesture clicked" from the listeners, is logged above but sends no analytics event.
        when (event) {
            "AD start loading" -> (repo as AnalyticsTracker).sendEvent(AdsEventLoad(combinedParams), null)
            "AD impression" -> (repo as AnalyticsTracker).sendEvent(AdsEventImpression(combinedParams), null)
            "AD success" -> {
                // Example: if trackAdSuccess passes "2", the success event carries
                // response_latency = "2". An empty string leaves the key out.
                if (params.isNotEmpty()) {
                    combinedParams.put("response_latency", params)
                }
                (repo as AnalyticsTracker).sendEvent(AdsEventSuccess(combinedParams), null)
            }
            "AD failure" -> (repo as AnalyticsTracker).sendEvent(AdsEventFailure(combinedParams), null)
            "AD clicked" -> (repo as AnalyticsTracker).sendEvent(AdsEventClicked(combinedParams), null)
            "AD closed" -> (repo as AnalyticsTracker).sendEvent(AdsEventClosed(combinedParams), null)
        }
    }

    companion object {
        fun trackEvent(
            tracker: AdEventTracker,
            event: String,
            adUnitId: String,
            requestId: String,
            params: Map<String, Any?>
        ) {
            // requestId fills the aid slot and the latency string is empty, so even an "AD
            // success" sent through here carries no response_latency.
            tracker.logEvent(event, adUnitId, requestId, "", params)
        }

        /**
         * Each step is guarded. A failed listener removal still lets the ref be cleared and
         * destroy run, and the outer catch swallows everything else, so teardown never throws to
         * the caller.
         */
        fun clearAdView(
            adView: AdManagerAdView,
            adViewRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>
        ) {
            try {
                adView.setAdListener(AdViewListener(9))
                // Only a stored layout listener is removed. Nulling the ref afterwards means a
                // second call skips the removal.
                adViewRef.element?.let { listener ->
                    try {
                        adView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    } catch (_: Exception) {
                    }
                    adViewRef.element = null
                }
                adView.destroy()
            } catch (_: Exception) {
            }
        }

        fun trackAdSuccess(
            tracker: AdEventTracker,
            adUnitId: String,
            requestId: String,
            adView: AdManagerAdView,
            params: Map<String, Any?>,
            adRequest: AdManagerAdRequest,
            continuation: CancellableContinuation<AdResponse?>
        ) {
            // Parses the string form of the response info as JSON. A null response info gives
            // "null", which is not a JSON object, so it lands in the catch branch.
            val metaString = "${adView.getResponseInfo()}"
            // Latency is divided by 1000 with integer division, so 2500 gives "2" and 999 gives
            // "0". On any parse failure the value is an error message instead, and it is still
            // sent as the latency.
            val latency = try {
                val obj = org.json.JSONObject(metaString)
                "${obj.getJSONObject("Loaded Adapter Response").getInt("Latency") / 1000}"
            } catch (e: Exception) {
                "Error parsing Latency: ${e.message}"
            }
            // Seconds since the epoch as text. For example, 1700000123456 ms becomes "1700000123".
            val impressionTime = (System.currentTimeMillis() / 1000).toString()
            // Later maps win on duplicate keys: params override the buildWelredorTargeting
            // entries, and impression_id, creative_size and ad_timestamp override both.
            val combinedParams = tracker.welredorParamsResolver
                .buildWelredorTargeting(adRequest) + params + mapOf(
                "impression_id" to adView.getResponseInfo()?.responseId,
                "creative_size" to adView.getAdSize(),
                "ad_timestamp" to impressionTime
            )
            adView.rootView.requestLayout()
            // The coroutine is resumed with the loaded view before the success event is logged, so
            // an exception from logEvent comes after the caller already has its result.
            continuation.resume(AdResponse(adView, true, null))
            tracker.logEvent("AD success", adUnitId, requestId, latency, combinedParams)
        }
    }
}
