package ads

import ads.model.AdFailed
import ads.model.AdViewReadyState
import ads.model.AdViewState
import ads.model.WeeklyInterstitialParam
import app.ads.AdResponse
import android.content.Context
import app.logging.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The factory of the app's own ads. The home view model receives it and calls none of its members
 * (its ads go through ads.AdMediator); the weekly interstitial's loader
 * (ads.viewmodel.AdRequestViewModel) makes its ad view through [create], and the topic ad manager
 * its simple and manual placements' ads through [createTopicsAd].
 */
class LiskovAdsFactory(private val context: Context) {

    /**
     * Loads the weekly interstitial [param] into a fluid ad view under the weekly ad unit followed
     * by the param's optional ad id parts, with its targeting and article; answers the
     * ready view or the failure. [callback] runs when the ad fails to load, as the app's ad
     * listener (app/ads4/CallbackAdListener.kt) runs its onFailure.
     */
    suspend fun create(callback: () -> Unit, param: WeeklyInterstitialParam): AdViewState {
        val adView = AdManagerAdView(context)
        adView.setAdSizes(AdSize.FLUID)
        adView.adUnitId = WEEKLY_AD_UNIT + param.adIdOptionalParams
        val request = AdManagerAdRequest.Builder()
        param.params.forEach { (key, value) -> request.addCustomTargeting(key, value) }
        request.setContentUrl(param.articleUrl)
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { adView.destroy() }
            adView.adListener =
                object : AdListener() {
                    override fun onAdLoaded() {
                        if (continuation.isActive) continuation.resume(AdViewReadyState(adView))
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Logger.tag("LISKOV_AD_MODULE")
                        Logger.log("Weekly interstitial %s failed: %s", param.id, error.message)
                        adView.destroy()
                        if (continuation.isActive) continuation.resume(AdFailed(error.message))
                        callback()
                    }
                }
            adView.loadAd(request.build())
        }
    }

    /**
     * Loads a topic page's ad at [adPlaceSlug] ("/science/2") under the topic ad unit, of one of
     * [sizes], with its [targeting] (lists as comma-separated values); answers the filled view, or
     * why none filled (ads.topics.TopicsAdsManager's simple and manual topic placements ask it).
     */
    suspend fun createTopicsAd(adPlaceSlug: String, targeting: Map<String, Any>, sizes: Array<adsize.AdSize>): AdResponse {
        val adView = AdManagerAdView(context)
        adView.setAdSizes(*sizes.map { AdSize(it.width, it.height) }.toTypedArray())
        adView.adUnitId = TOPIC_AD_UNIT + adPlaceSlug
        val request = AdManagerAdRequest.Builder()
        targeting.forEach { (key, value) -> request.addCustomTargeting(key, if (value is List<*>) value.joinToString(",") else value.toString()) }
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { adView.destroy() }
            adView.adListener =
                object : AdListener() {
                    override fun onAdLoaded() {
                        if (continuation.isActive) continuation.resume(AdResponse(adView, true, null))
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adView.destroy()
                        if (continuation.isActive) continuation.resume(AdResponse(null, false, error.message))
                    }
                }
            adView.loadAd(request.build())
        }
    }

    private companion object {
        /** The weekly ad unit, as the first commit's ads/demo/AdViewFactory.kt names it. */
        const val WEEKLY_AD_UNIT = "/0000/example-app/weekly"

        /** The topic pages' ad unit, under the same ad network path. */
        const val TOPIC_AD_UNIT = "/0000/example-app/topic"
    }
}
