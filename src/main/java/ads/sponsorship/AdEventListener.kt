/*
 * Bridges ad SDK callbacks for one ad unit to logging, analytics and a waiting coroutine.
 * Impression, click, open and close events are logged through the shared loader and passed to the
 * tracker in analytics.c, with analytics.b as the event info. A load failure is logged with its
 * details and then resumes the shared continuation with a LoadFailure.
 */
package ads.sponsorship

import adanalytics.AdAnalyticsComponent
import ads2.AdAnalyticInfo
import adsdk.AdEventCallback
import adsdk.AdLoadError
import com.google.android.gms.internal.ads.au_2
import com.squareup.moshi.p
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3

/**
 * analytics must hold an AdAnalyticsComponent in c and an AdAnalyticInfo in b, or each event
 * callback throws ClassCastException.
 */
internal class AdEventListener(
    private val loader: SponsorshipAdLoader,
    private val adUnitId: String,
    private val continuation: AtomicReference<CancellableContinuation<AdLoadResult>?>,
    private val analytics: au_2,
) : AdEventCallback() {

    override fun onAdImpression() {
        loader.logEvent("onAdImpression", adUnitId)
        (analytics.c as AdAnalyticsComponent).tracker.trackAdImpression(analytics.b as AdAnalyticInfo)
    }

    override fun onAdClicked() {
        loader.logEvent("onAdClicked", adUnitId)
        (analytics.c as AdAnalyticsComponent).tracker.trackAdClicked(analytics.b as AdAnalyticInfo)
    }

    override fun onAdClosed() {
        loader.logEvent("onAdClosed", adUnitId)
        (analytics.c as AdAnalyticsComponent).tracker.trackAdClosed(analytics.b as AdAnalyticInfo)
    }

    override fun onAdOpened() {
        loader.logEvent("onAdOpened", adUnitId)
        (analytics.c as AdAnalyticsComponent).tracker.trackAdOpened(analytics.b as AdAnalyticInfo)
    }

    override fun onAdFailedToLoad(error: AdLoadError) {
        // ─── LOG: ad failure with context ───
        with(loader) {
            Logger3.tree.apply {
                withTag("LISKOV_AD_MODULE")
                val details = mapOf(
                    "code" to error.code,
                    "domain" to error.domain,
                    "message" to error.message,
                )
                // Render the error details as JSON; fall back to the map's own text on failure
                val formatted = try {
                    // Any exception while building or applying the adapter is caught, so a
                    // formatting problem only degrades the log and never skips the resume below.
                    val adapter = moshi.adapter(Map::class.java)
                    p(adapter, 2).f(details).toString()
                } catch (e: Exception) {
                    Logger3.tree.apply {
                        withTag("LISKOV_AD_MODULE")
                        logError(e, "Failed to beautify log message")
                    }
                    details.toString()
                }
                logDebug("$tag [Sponsorship] onAdFailedToLoad triggered for the AD-ID:-> $adUnitId\n$formatted")
            }
        }

        // getAndSet(null) claims the continuation atomically, so a repeated failure callback finds
        // null and does nothing; takeIf skips one that is no longer active.
        val c = continuation.getAndSet(null)?.takeIf { it.isActive }
        c?.resume(LoadFailure(adUnitId, error.code, error.message))
    }
}
