package adfactory

import app.ads.AdResponse
import app.ads.request.AdRequestBuilder
import app.dispatch3.NamedConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Written from its callers (ads.LiskovAdsRepository's article ad, app.home2.HomeInlineAds' home ads): no
 * class in the tree loads the first commit's AdRequestBuilder's request into an AdResponse. Its
 * [adLoader] has the builder make the request and ad view of a section's ad unit, loads it, and
 * answers what the view loaded.
 */
class NexdInterScrollerAdsFactory(adRequestBuilder: AdRequestBuilder) {

    val adLoader = AdViewLoader(adRequestBuilder)

    class AdViewLoader(private val adRequestBuilder: AdRequestBuilder) {

        /** The ad loads of one page, cancelled when the page goes. */
        val adJob: Job = Job()

        /**
         * Asks the ad view that the builder makes for [section]'s ad unit (with [adUnitSuffix]), with
         * [targeting] and the page's [contentUrl], and answers what it loaded.
         */
        suspend fun loadAd(
            section: NamedConstant,
            targeting: Map<String, Any?>,
            adUnitSuffix: String,
            templateId: String,
            contentUrl: String,
            onAdFailedToLoad: (() -> Unit)?,
        ): AdResponse =
            withContext(Dispatchers.Main) {
                try {
                    val load = adRequestBuilder.loadAd(section, targeting, adUnitSuffix, templateId, contentUrl, onAdFailedToLoad ?: {})
                    val adView = load.listener.adView
                    suspendCancellableCoroutine { continuation ->
                        val pageGone = adJob.invokeOnCompletion { continuation.cancel(it) }
                        continuation.invokeOnCancellation {
                            pageGone.dispose()
                            adView.destroy()
                        }
                        adView.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                load.listener.onAdLoaded()
                                if (continuation.isActive) continuation.resume(AdResponse(adView, true, null))
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                load.listener.onAdFailedToLoad(adError)
                                if (continuation.isActive) continuation.resume(AdResponse(null, false, adError.message))
                            }

                            override fun onAdClicked() = load.listener.onAdClicked()
                            override fun onAdClosed() = load.listener.onAdClosed()
                            override fun onAdImpression() = load.listener.onAdImpression()
                            override fun onAdOpened() = load.listener.onAdOpened()
                        }
                        adView.loadAd(load.adRequest)
                    }
                } catch (exception: IllegalArgumentException) {
                    AdResponse(null, false, exception.message)
                }
            }
    }
}
