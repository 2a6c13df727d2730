package ads

import ads.model.AdFailed
import ads.model.AdViewReadyState
import ads.model.AdViewState
import ads.model.WeeklyInterstitialParam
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
 * (the ad SDK chain behind the home, ads.AdLoader and app.ads6.WelredorAdLoader, is not in the
 * build, so the home shows no ads); the weekly interstitial's loader
 * (ads.viewmodel.AdRequestViewModel) makes its ad view through [create].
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

    private companion object {
        /** The weekly ad unit, as the first commit's ads/demo/AdViewFactory.kt names it. */
        const val WEEKLY_AD_UNIT = "/0000/example-app/weekly"
    }
}
