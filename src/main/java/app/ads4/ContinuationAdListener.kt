/*
 * Connects one ad load to a suspended coroutine. The continuation is held in an AtomicReference,
 * and only the path that takes it with getAndSet(null) can resume it. On a successful load, video
 * ads get a layout listener stored in adViewRef plus an attach-state dispatcher, and then
 * AdEventTracker.trackAdSuccess resumes the coroutine with the view. On a failed load, clearAdView
 * tears down the view and the coroutine gets a failed AdResponse. The other callbacks only forward
 * events to AdEventTracker.trackEvent.
 */
package app.ads4

import android.view.ViewTreeObserver
import app.ads.error.AdErrorEvent
import app.ads.result.AdResponse
import analytics4.AnalyticsTracker
import app.dispatch6.AttachStateDispatcher
import app.errors.ErrorBuilder
import app.error.ErrorInfo
import app.error.ContentType as ErrorSource
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * adViewRef is shared with AdEventTracker.clearAdView, which removes whatever listener is stored
 * in it.
 */
class ContinuationAdListener(
    private val adView: AdManagerAdView,
    private val adViewRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    private val tracker: AdEventTracker,
    private val continuationRef: AtomicReference<CancellableContinuation<AdResponse?>?>,
    private val adUnitId: String,
    private val requestId: String,
    private val params: Map<String, Any?>,
    private val adRequest: AdManagerAdRequest
) : AdListener() {
    override fun onAdLoaded() {
        try {
            val vc = adView.videoController
            // Only ads with video content get the visibility listener and the attach-state
            // listener. Otherwise adViewRef is left untouched.
            val hasChild = vc.hasVideoContent()
            if (hasChild) {
                adViewRef.element = VideoVisibilityListener(adView, vc)
                try {
                    // A failed registration is ignored. The listener still stays in adViewRef, and
                    // the attach-state listener is still added.
                    adView.viewTreeObserver.addOnGlobalLayoutListener(adViewRef.element)
                } catch (_: Exception) {
                }
                adView.addOnAttachStateChangeListener(
                    AttachStateDispatcher(adViewRef, tracker)
                )
            }
            // getAndSet(null) hands the continuation to at most one path, so a later load callback
            // finds null and does nothing. A cancelled continuation is dropped without being
            // resumed.
            continuationRef.getAndSet(null)?.let { cont ->
                if (cont.isActive) {
                    AdEventTracker.trackAdSuccess(
                        tracker, adUnitId, requestId, adView, params, adRequest, cont
                    )
                }
            }
        } catch (e: Exception) {
            // This resumes the caller with a failed AdResponse carrying the exception message, but
            // only if the continuation had not been taken yet. If trackAdSuccess threw after
            // taking it, nothing is resumed here.
            continuationRef.getAndSet(null)?.let { cont ->
                if (cont.isActive) {
                    cont.resume(AdResponse(null, false, e.message))
                }
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val errorMessage = loadAdError.getMessage()
        val errorCode = loadAdError.getCode()
        // Runs before the continuation check, so the view is destroyed even when no coroutine is
        // waiting.
        AdEventTracker.Companion.clearAdView(adView, adViewRef)
        continuationRef.getAndSet(null)?.let { cont ->
            if (cont.isActive) {
                // An exact "No fill" message skips the error report and the log, but still takes
                // the failure path below.
                if (errorMessage != "No fill") {
                    val throwable = Throwable(errorMessage)
                    val domain = loadAdError.getDomain()
                    val errorInfo = ErrorInfo(
                        adUnitId = adUnitId,
                        domain = domain
                    )
                    val displayError = ErrorBuilder(
                        errorCode = errorCode,
                        throwable = throwable,
                        errorInfo = errorInfo,
                        msg = errorMessage
                    ).build(ErrorSource.ADVERTISEMENT)
                    (tracker.analyticsRepository as AnalyticsTracker).trackError(
                        AdErrorEvent(displayError)
                    )
                    val logger = jl1.d_2.a
                    logger.q("LISKOV_AD_MODULE")
                    logger.d("Error Code=$errorCode, Message=$errorMessage")
                }
                // Failure is logged before the resume. The caller receives the SDK message,
                // including "No fill", as the error text.
                tracker.logEvent("AD failure", adUnitId, requestId, "", params)
                cont.resume(AdResponse(null, false, errorMessage))
            }
        }
    }

    override fun onAdClicked() {
        AdEventTracker.Companion.trackEvent(tracker, "AD clicked", adUnitId, requestId, params)
    }

    override fun onAdClosed() {
        AdEventTracker.Companion.trackEvent(tracker, "AD closed", adUnitId, requestId, params)
    }

    override fun onAdImpression() {
        val impressionTime = (System.currentTimeMillis() / 1000).toString()
        // Keys from params override the targeting entries, and the impression fields override
        // both. The timestamp is this callback's time in seconds.
        val combinedParams = tracker.welredorParamsResolver.buildWelredorTargeting(
            adRequest
        ) + params + mapOf(
            "impression_id" to adView.getResponseInfo()?.responseId,
            "creative_size" to adView.getAdSize(),
            "ad_timestamp" to impressionTime
        )
        AdEventTracker.Companion.trackEvent(
            tracker, "AD impression", adUnitId, requestId, combinedParams
        )
    }

    override fun onAdOpened() {
        AdEventTracker.Companion.trackEvent(tracker, "AD opened", adUnitId, requestId, params)
    }

    override fun onAdSwipeGestureClicked() {
        AdEventTracker.Companion.trackEvent(
            tracker, "AD swipe gesture clicked", adUnitId, requestId, params
        )
    }
}
