/*
 * Turns ad view callbacks into analytics events and completes a pending ad request at most once.
 * pendingResult is shared with whoever awaits the ad, and every completing path clears it with
 * getAndSet(null), so a load and a failure, or a success and its exception handler, cannot both
 * resume the continuation. listenerRef is shared with AdAnalyticsTracker.cleanUpAd and
 * AttachStateListener, which remove the layout listener stored there. Simple callbacks forward
 * their event name through AdAnalyticsTracker.track.
 */
package ads.tracking2

import android.view.ViewTreeObserver
import ads.result.AdResponse
import ads.sdk.AdListenerBase
import ads.sdk.AdLoadError
import ads.sdk.admanager.AdManagerAdRequest
import ads.sdk.admanager.AdView
import app.ads.errors.AdErrorEvent
import app.continuation.PendingContinuation
import app.error.ContentType
import app.error.ErrorInfo
import app.logger.Logging
import sdk.error.SdkException
import ui.listeners.AttachStateListener
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class AdEventListener(
    private val adView: AdView,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    private val tracker: AdAnalyticsTracker,
    private val pendingResult: AtomicReference<PendingContinuation<AdResponse?>?>,
    private val adUnitId: String,
    private val adId: String,
    private val extraParams: Map<String, Any>,
    private val adInfo: AdManagerAdRequest,
) : AdListenerBase() {

    override fun onAdClosed() {
        AdAnalyticsTracker.track(tracker, "AD closed", adUnitId, adId, extraParams)
    }

    override fun onAdFailedToLoad(loadAdError: AdLoadError) {
        val errorMessage = loadAdError.message
        // The view is cleaned up and destroyed before the result is delivered, even when no caller
        // is still waiting.
        AdAnalyticsTracker.cleanUpAd(adView, listenerRef)
        val cont = pendingResult.getAndSet(null)
        if (cont != null && cont.isActive) {
            val errorCode = loadAdError.code
            // "No fill" is not logged or reported as an error, but it still produces an "AD
            // failure" event and a failed AdResponse carrying the message.
            if (errorMessage != "No fill") {
                val throwable = Throwable(errorMessage)
                val errorDomain = loadAdError.domain
                val errorInfo = ErrorInfo(adUnitId = adUnitId, domain = errorDomain)
                val exception =
                    SdkException(errorCode, throwable, errorInfo, errorMessage).wrapFeatureError(ContentType.ADVERTISEMENT)
                tracker.analyticsRepository.trackError(AdErrorEvent(exception))
                Logging.logger.tag("LISKOV_AD_MODULE")
                Logging.logger.error("Error Code=$errorCode, Message=$errorMessage")
            }
            tracker.trackAdEvent("AD failure", adUnitId, adId, "", extraParams)
            cont.resume(AdResponse(null, false, errorMessage))
        }
    }

    override fun onAdImpression() {
        // On duplicate keys later maps win: resolver params, then extraParams, then impression_id,
        // creative_size and a timestamp in whole seconds, for example 12345678 ms gives "12345".
        val currentTimeStamp = (System.currentTimeMillis() / 1000).toString()
        tracker.trackAdEvent(
            eventName = "AD impression",
            adUnitId = adUnitId,
            aid = adId,
            extraParams = tracker.welredorParamsResolver.resolve(adInfo) +
                    extraParams +
                    mapOf(
                        "impression_id" to adView.responseInfo?.responseId,
                        "creative_size" to adView.adSize,
                        "ad_timestamp" to currentTimeStamp
                    )
        )
    }

    override fun onAdLoaded() {
        try {
            val mediaController = adView.videoController
            // The layout and attach listeners are added only for ads with media content, which is
            // read under the video controller's lock.
            val hasMediaContent = synchronized(mediaController.lock) {
                mediaController.mediaContent != null
            }
            if (hasMediaContent) {
                val callback = AdEventListenerCallback(adView, mediaController)
                listenerRef.element = callback
                try {
                    adView.viewTreeObserver.addOnGlobalLayoutListener(callback)
                } catch (e: Exception) {
                    // ignore
                }
                adView.addOnAttachStateChangeListener(AttachStateListener(listenerRef, tracker))
            }
            // If reportAdSuccess throws after this point, the catch finds pendingResult already
            // null, so the continuation is never resumed twice.
            pendingResult.getAndSet(null)?.let { cont ->
                if (cont.isActive) {
                    AdAnalyticsTracker.reportAdSuccess(
                        tracker = tracker,
                        adUnitId = adUnitId,
                        adId = adId,
                        adView = adView,
                        extraParams = extraParams,
                        adRequest = adInfo,
                        continuation = cont
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception while handling the load resolves a still-waiting caller with a failed
            // AdResponse holding the exception message, instead of leaving it suspended.
            pendingResult.getAndSet(null)?.let { cont ->
                if (cont.isActive) {
                    cont.resume(AdResponse(null, false, e.message))
                }
            }
        }
    }

    /**
     * trackAdEvent has no branch for "AD opened", so this event is only logged.
     */
    override fun onAdOpened() {
        AdAnalyticsTracker.track(tracker, "AD opened", adUnitId, adId, extraParams)
    }

    /**
     * trackAdEvent has no branch for this name either, so it is only logged.
     */
    override fun onAdSwipeGestureClicked() {
        AdAnalyticsTracker.track(tracker, "AD swipe gesture clicked", adUnitId, adId, extraParams)
    }

    override fun onAdClicked() {
        AdAnalyticsTracker.track(tracker, "AD clicked", adUnitId, adId, extraParams)
    }
}
