/*
 * Reports ad view callbacks to an AdEventTracker2 without involving a coroutine: each callback
 * passes an event name and a parameter map to the tracker. The load and impression paths add
 * targeting, impression id, creative size and a timestamp to the caller's params. A load failure
 * whose message is not "No fill" is also reported as an error event and logged. Every failure then
 * records "AD failure" and runs the optional onFailure callback.
 */
package app.ads4

import app.ads.errors.AdErrorEvent
import app.logging.Logger
import app.errors.ErrorBuilder
import app.error.ErrorInfo
import app.error.ContentType as ErrorSource
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * params and adRequest are fixed at construction and reused by every callback, so all events for
 * this view share the same base parameters.
 */
class CallbackAdListener(
    private val adTracker: AdEventTracker2,
    private val adUnitId: String,
    private val requestId: String,
    val adView: AdManagerAdView,
    private val params: Map<String, Any?>,
    private val adRequest: AdManagerAdRequest,
    private val onFailure: (() -> Unit)?
) : AdListener() {
    override fun onAdLoaded() {
        val metaString = "${adView.getResponseInfo()}"
        // Latency is whole units from Latency / 1000, or an error message string when the response
        // info does not parse as JSON with that field.
        val latency = try {
            val obj = org.json.JSONObject(metaString)
            "${obj.getJSONObject("Loaded Adapter Response").getInt("Latency") / 1000}"
        } catch (e: Exception) {
            "Error parsing Latency: ${e.message}"
        }

        val impressionTime = (System.currentTimeMillis() / 1000).toString()
        // Keys from params override the targeting entries, and the three impression fields
        // override both.
        val combinedParams = adTracker.welredorParamsResolver.buildWelredorTargeting(
            adRequest
        ) + params + mapOf(
            "impression_id" to adView.getResponseInfo()?.responseId,
            "creative_size" to adView.getAdSize(),
            "ad_timestamp" to impressionTime
        )
        // Success is reported before the relayout request. In AdEventTracker.trackAdSuccess the
        // layout request comes first.
        adTracker.trackEvent("AD success", adUnitId, requestId, latency, combinedParams)
        adView.rootView.requestLayout()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorCode = error.getCode()
        val errorMessage = error.getMessage()
        // An exact "No fill" message skips the error report and the log but still records "AD
        // failure" below. Any other message, even an empty one, is reported.
        if (errorMessage != "No fill") {
            val throwable = Throwable(errorMessage)
            val domain = error.getDomain()
            // The error records the ad unit id and the SDK error domain, and is built with the
            // ADVERTISEMENT source before it is tracked.
            val errorInfo = ErrorInfo(
                advertisementId = adUnitId,
                advertisementDomain = domain
            )
            val displayError = ErrorBuilder(
                errorCode = errorCode,
                throwable = throwable,
                errorInfo = errorInfo,
                msg = errorMessage
            ).build(ErrorSource.ADVERTISEMENT)
            adTracker.analyticsRepository.trackEvent(AdErrorEvent(displayError))
            val logger = Logger
            logger.tag("LISKOV_AD_MODULE")
            logger.d("Error Code=$errorCode, Message=$errorMessage")
        }
        // Sent with the base params only, without targeting or impression fields. It is recorded
        // before onFailure runs.
        adTracker.trackEvent("AD failure", adUnitId, requestId, "", params)
        onFailure?.invoke()
    }

    override fun onAdClicked() {
        AdEventTracker2.Companion.track(adTracker, "AD clicked", adUnitId, requestId, params)
    }

    override fun onAdClosed() {
        AdEventTracker2.Companion.track(adTracker, "AD closed", adUnitId, requestId, params)
    }

    override fun onAdImpression() {
        // Impression time is taken when this callback fires, in seconds since the epoch.
        val impressionTime = (System.currentTimeMillis() / 1000).toString()
        val combinedParams = adTracker.welredorParamsResolver.buildWelredorTargeting(
            adRequest
        ) + params + mapOf(
            "impression_id" to adView.getResponseInfo()?.responseId,
            "creative_size" to adView.getAdSize(),
            "ad_timestamp" to impressionTime
        )
        // Parameters here match those of onAdLoaded, except that no latency is passed.
        AdEventTracker2.Companion.track(
            adTracker, "AD impression", adUnitId, requestId, combinedParams
        )
    }

    override fun onAdOpened() {
        AdEventTracker2.Companion.track(adTracker, "AD opened", adUnitId, requestId, params)
    }

    override fun onAdSwipeGestureClicked() {
        AdEventTracker2.Companion.track(
            adTracker, "AD swipe gesture clicked", adUnitId, requestId, params
        )
    }
}
