/*
 * Maps ad event names to analytics events and holds the helpers AdEventListener uses to finish a
 * request. trackAdEvent builds the parameter map, logs the event at a level set by remote config,
 * and sends one event type for each recognised name; unknown names are only logged. The companion
 * computes success latency and resumes the continuation, tears an ad view down, and forwards
 * simple events without latency.
 */
package ads.tracking2

import android.view.ViewTreeObserver
import ads.result.AdResponse
import ads.sdk.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView
import ads.event.AdsEventClicked
import ads.event.AdsEventClosed
import ads.event.AdsEventFailure
import ads.event.AdsEventImpression
import ads.event.AdsEventLoad
import ads.event.AdsEventSuccess
import app.ads3.AdViewListener
import app.analytics.AnalyticsRepository
import app.continuation.PendingContinuation
import app.logger.Logging
import app.remoteconfig3.ConfigService
import app.segments.ActivationSegmentsMapper
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class AdAnalyticsTracker(
    val analyticsRepository: AnalyticsRepository,
    val configService: ConfigService,
    val welredorParamsResolver: ActivationSegmentsMapper,
) {

    init {
        Logging.logger.tag("LISKOV_AD_MODULE")
        Logging.logger.debug("%s initialized", AdAnalyticsTracker::class.simpleName)
    }

    fun trackAdEvent(
        eventName: String,
        adUnitId: String,
        aid: String,
        latency: String = "",
        extraParams: Map<String, Any?>,
    ) {
        // extraParams are added after the defaults, so a caller's ad_unit_id or aid key replaces
        // them.
        val defaultParams =
            mutableMapOf<String, Any?>(
                "ad_unit_id" to adUnitId, "aid" to aid
            )
        defaultParams.putAll(extraParams)

        // With the ADS_ENG_NR_LOGGING_ENABLED flag on, events log at warn instead of debug.
        val enableLoggingNR = configService.isEnabled(RemoteConfigKey.ADS_ENG_NR_LOGGING_ENABLED)
        if (enableLoggingNR) {
            Logging.logger.tag("LISKOV_AD_MODULE")
            Logging.logger.warn("$eventName triggered for the AD-ID:-> $adUnitId")
        } else {
            Logging.logger.tag("LISKOV_AD_MODULE")
            Logging.logger.debug("$eventName triggered for the AD-ID:-> $adUnitId")
        }

        when (eventName) {
            "AD start loading" -> {
                val event = AdsEventLoad(defaultParams)
                analyticsRepository.track(event, null)
            }

            "AD impression" -> {
                val event = AdsEventImpression(defaultParams)
                analyticsRepository.track(event, null)
            }

            "AD success" -> {
                // Only success events carry latency, and only when it is non-empty; the default ""
                // passed by track never adds it.
                if (latency.isNotEmpty()) {
                    defaultParams["response_latency"] = latency
                }
                val event = AdsEventSuccess(defaultParams)
                analyticsRepository.track(event, null)
            }

            "AD failure" -> {
                val event = AdsEventFailure(defaultParams)
                analyticsRepository.track(event, null)
            }

            "AD clicked" -> {
                val event = AdsEventClicked(defaultParams)
                analyticsRepository.track(event, null)
            }

            "AD closed" -> {
                val event = AdsEventClosed(defaultParams)
                analyticsRepository.track(event, null)
            }
        }
    }

    companion object {
        fun reportAdSuccess(
            tracker: AdAnalyticsTracker,
            adUnitId: String,
            adId: String,
            adView: AdView,
            extraParams: Map<String, Any>,
            adRequest: AdManagerAdRequest,
            continuation: PendingContinuation<AdResponse?>
        ) {
            val response = adView.responseInfo.toString()
            // Latency is read from the response info's JSON text and divided by 1000 with integer
            // division, for example 2750 gives "2". If parsing fails, the error text becomes the
            // latency, and because it is non-empty it is sent as response_latency.
            val latency = try {
                (JSONObject(response)
                    .getJSONObject("Loaded Adapter Response")
                    .getInt("Latency") / 1000).toString()
            } catch (e: Exception) {
                "Error parsing Latency: ${e.message}"
            }
            val currentTimeStamp = (System.currentTimeMillis() / 1000).toString()
            // Same merge order as an impression: resolver params, then extraParams, then the three
            // impression fields, which override both.
            val eventParams =
                tracker.welredorParamsResolver.resolve(adRequest) + extraParams + mapOf(
                    "impression_id" to adView.responseInfo?.responseId,
                    "creative_size" to adView.adSize,
                    "ad_timestamp" to currentTimeStamp
                )
            // The caller is resumed with the loaded view before the success event is tracked; the
            // caller must first check that the continuation is active, as AdEventListener does.
            adView.rootView.requestLayout()
            continuation.resume(AdResponse(adView, true, null))
            tracker.trackAdEvent("AD success", adUnitId, adId, latency, eventParams)
        }

        fun cleanUpAd(
            adView: AdView,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>
        ) {
            // Swapping in a fresh AdViewListener before destroy keeps further callbacks from
            // reaching the old listener. listenerRef is cleared after removal, and every exception
            // here is swallowed.
            try {
                adView.adListener = AdViewListener()
                val vtListener = listenerRef.element
                if (vtListener != null) {
                    try {
                        adView.viewTreeObserver.removeOnGlobalLayoutListener(vtListener)
                    } catch (e: Exception) {
                        // ignore
                    }
                    listenerRef.element = null
                }
                adView.destroy()
            } catch (e: Exception) {
                // ignore
            }
        }

        internal fun track(
            tracker: AdAnalyticsTracker,
            eventName: String,
            adUnitId: String,
            adId: String,
            extraParams: Map<String, Any?>,
        ) {
            // Forwards with latency left at its default "", so no response_latency is added.
            tracker.trackAdEvent(eventName, adUnitId, adId, extraParams = extraParams)
        }
    }
}
