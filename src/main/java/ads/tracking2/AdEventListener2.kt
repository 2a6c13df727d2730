/*
 * Overrides each method of cx0.c_2 so that it reports one AdTracker event for the ad identified by
 * adUnitId and adId. Success and impression events add three fields to extraProperties: impression
 * id, creative size and a timestamp in seconds. They also add the map that welredorParamsResolver
 * builds from adRequest. Click, open, close and swipe events send extraProperties unchanged. Every
 * failure sends an "AD failure" event and then runs onFailureCallback. Failures other than "No
 * fill" are also passed to trackError first. All events go through AdTracker.track, either
 * directly or through the trackSimple extension.
 */
package ads.tracking2

import ads.tracking2.AdTracker.Companion.trackSimple
import app.ads.errors.AdErrorEvent
import app.error.ContentType
import app.error.ErrorInfo
import ol1.d_2
import org.json.JSONObject
import sdk.error.SdkException

class AdEventListener2(
    private val tracker: AdTracker,
    private val adUnitId: String,
    private val adId: String,
    private val adResponse: dx0.c_2,
    private val extraProperties: Map<String, Any?>,
    private val adRequest: dx0.b_2,
    private val onFailureCallback: (() -> Unit)?
) : cx0.c_2() {
    override fun d() {
        val size = adResponse.adSize
        val admAdapter =
            try {
                // Reads the "Latency" integer nested under "Loaded Adapter Response" in the JSON
                // text of responseInfo and divides it by 1000 using integer division, so 2750
                // becomes "2". If parsing fails, the error text becomes the latency string
                // instead. That text is non-empty, so AdTracker still records it as
                // response_latency.
                JSONObject(adResponse.responseInfo.toString())
                    .getJSONObject("Loaded Adapter Response")
                    .getInt("Latency")
                    .div(1000)
                    .toString()
            } catch (e: Exception) {
                "Error parsing Latency: ${e.message}"
            }

        val adResponseInfo = adResponse.responseInfo
        // Gives whole seconds since the epoch, so 1700000000123 ms becomes "1700000000".
        val timestamp = ((System.currentTimeMillis() / 1000).toString())
        val welredorParams = tracker.welredorParamsResolver.toMap(adRequest)
        // With map plus, later maps win on shared keys. The three fixed fields therefore override
        // the same keys from extraProperties, and extraProperties overrides the welredor map.
        val params =
            welredorParams +
                    extraProperties +
                    mapOf(
                        "impression_id" to adResponseInfo?.a(),
                        "creative_size" to size,
                        "ad_timestamp" to timestamp,
                    )

        tracker.track(
            eventName = "AD success",
            adUnitId = adUnitId,
            adId = adId,
            responseLatency = admAdapter,
            extraProperties = params,
        )
        // Runs only after the success event has been handed to the tracker.
        adResponse.rootView.requestLayout()
    }

    override fun b(error: cx0.l_2) {
        // The casts require error.c to be a String and error.d to be a String or null; any other
        // type throws here, before anything is tracked.
        val errorMessage = error.c as String
        val errorCode = error.b
        val adDomain = error.d as String?

        // "No fill" is an expected outcome and is not reported as an error
        if (errorMessage != "No fill") {
            val exception =
                SdkException(
                    cause = Throwable(errorMessage),
                    errorCode = errorCode,
                    errorInfo =
                    ErrorInfo(
                        advertisementId = adUnitId,
                        advertisementDomain = adDomain,
                    ),
                    errorMessage = errorMessage,
                )
            tracker.analyticsRepository.trackError(AdErrorEvent(exception.wrapFeatureError(contentType = ContentType.ADVERTISEMENT)))
            d_2.a.q("LISKOV_AD_MODULE")
            d_2.a.d("Error Code=$errorCode, Message=$errorMessage")
        }

        // Sent for every failure, "No fill" included. It carries only extraProperties and an empty
        // latency, so AdTracker adds no response_latency.
        tracker.track(
            eventName = "AD failure",
            adUnitId = adUnitId,
            adId = adId,
            responseLatency = "",
            extraProperties = extraProperties,
        )
        // Invoked last, so the caller is notified only after the failure event has been handed to
        // the tracker.
        onFailureCallback?.invoke()
    }

    override fun x() {
        tracker.trackSimple(
            eventName = "AD clicked",
            adUnitId = adUnitId,
            adId = adId,
            extraProperties = extraProperties,
        )
    }

    /**
     * Builds the same enriched map as the success path, but sends no latency and does not touch
     * rootView.
     */
    override fun c() {
        val timestamp = ((System.currentTimeMillis() / 1000).toString())
        val welredorParams = tracker.welredorParamsResolver.toMap(adRequest)
        val params =
            welredorParams +
                    extraProperties +
                    mapOf(
                        "impression_id" to adResponse.responseInfo?.a(),
                        "creative_size" to adResponse.adSize,
                        "ad_timestamp" to timestamp,
                    )

        tracker.trackSimple(
            eventName = "AD impression",
            adUnitId = adUnitId,
            adId = adId,
            extraProperties = params,
        )
    }

    override fun e() {
        tracker.trackSimple(
            eventName = "AD opened",
            adUnitId = adUnitId,
            adId = adId,
            extraProperties = extraProperties,
        )
    }

    override fun a() {
        tracker.trackSimple(
            eventName = "AD closed",
            adUnitId = adUnitId,
            adId = adId,
            extraProperties = extraProperties,
        )
    }

    override fun g() {
        tracker.trackSimple(
            eventName = "AD swipe gesture clicked",
            adUnitId = adUnitId,
            adId = adId,
            extraProperties = extraProperties,
        )
    }
}
