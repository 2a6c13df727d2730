/*
 * Drives a single ad load for one slot through a state flow. It moves from IdleState to
 * PrerequisiteState when the request starts, then to Loaded or Failed when the loader answers or
 * the placement's timeout elapses. A timeout arrives as null from withTimeoutOrNull and is handled
 * like a failure. A destroyed flag covers results that arrive after destroy: such a loaded ad is
 * released at once instead of being published.
 */
package app.ads.nativecustomformat

import ads.sponsorship.CustomFormatAdRequest
import ads.sponsorship.LoadFailure
import ads.sponsorship.LoadedAd
import ads.sponsorship.SponsorshipAdLoader
import ads2.AdAnalyticInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger3
import tracking.AdTrackerProvider

/**
 * Loads one GAM native custom-format ad for a slot and exposes its state in [adStateFlow].
 * When the load fails or times out the state becomes [Failed] and the caller falls back to
 * CMS sponsorship. Call [destroy] to release the ad.
 *
 * One instance per slot.
 */
internal class NativeCustomFormatAdController(
    private val nativeCustomFormatAd: SponsorshipAdLoader,
    private val adTrackerProvider: AdTrackerProvider,
) {

    /**
     * Only loadAd and destroy write this; adStateFlow exposes it read-only.
     */
    private val adState = MutableStateFlow<BackIconButtonPreviews>(IdleState)

    val adStateFlow: StateFlow<BackIconButtonPreviews> = adState.asStateFlow()

    /**
     * Set on the first load and never cleared, so it serves as the one-shot guard; destroy logs
     * it.
     */
    private var requestedKey: String? = null

    private var renderingPending = false

    private var destroyed = false

    /**
     * Loads the ad for [placement]. Later calls and calls after [destroy] are ignored.
     */
    suspend fun loadAd(placement: NativeAdPlacement) {
        // Once requested, never re-issue — the first request's outcome is the state.
        val requested = requestedKey
        // A second call returns here even if the first one failed, so a failed slot stays Failed
        // for this instance.
        if (requested != null || destroyed) return
        val asked = placement.key
        val timeoutMillis = placement.loadTimeoutMillis
        val slot = placement.config

        // Set before the suspending load, so a call made while the load is in flight also returns
        // early.
        requestedKey = asked
        adState.value = PrerequisiteState

        Logger3.tag("LISKOV_AD_MODULE")
        Logger3.debug(
            "NativeCustomFormatAdController [%s] load requested ---> adUnitPath=%s formatId=%s timeout=%dms",
            asked,
            slot.adUnitPath,
            slot.customFormatId,
            timeoutMillis,
        )

        // adUrl starts empty. withAdUrl fills in the ad unit id once the loader reports one, and
        // until then the failure log shows adUnitPath instead.
        val analytic = AdAnalyticInfo(
            adUnitPath = slot.adUnitPath,
            position = placement.analyticsPosition,
            screenType = placement.analyticsScreenType,
            adUrl = "",
            adTracker = emptyMap(),
        )

        val gamRequest = CustomFormatAdRequest(
            cmsAdUnitPath = slot.adUnitPath,
            customFormatId = slot.customFormatId,
            contentUrl = placement.contentUrl,
            customTargeting = placement.customTargeting,
        )

        // With the default 5000 ms, a loader still running after five seconds is cancelled and
        // loadResult becomes null.
        val loadResult = withTimeoutOrNull(timeoutMillis) {
            nativeCustomFormatAd.loadAd(gamRequest, analytic)
        }

        // destroy may run while the load is suspended. A loaded ad is then destroyed here, because
        // no state holds it for destroy to release.
        if (destroyed) {
            Logger3.tag("LISKOV_AD_MODULE")
            Logger3.debug(
                "NativeCustomFormatAdController [%s] result dropped ---> slot already destroyed",
                asked,
            )
            (loadResult as? LoadedAd)?.ad?.destroy()
            return
        }

        when (loadResult) {
            null -> {
                // A timeout has no ad unit id, so the tracked analytics keep the empty adUrl.
                onLoadFailed(asked, analytic, "timeout")
                return
            }

            is LoadFailure -> {
                onLoadFailed(
                    asked,
                    analytic.withAdUrl(loadResult.adUnitId),
                    loadResult.message
                )
                return
            }

            is LoadedAd -> {
                val adUnitId = loadResult.adUnitId
                val ad = loadResult.ad
                Logger3.tag("LISKOV_AD_MODULE")
                Logger3.debug(
                    "NativeCustomFormatAdController [%s] ad loaded ---> adUnit=%s (rendering GAM ad)",
                    asked,
                    adUnitId,
                )
                renderingPending = false

                // Publishing Loaded puts the ad in the state, where destroy later finds and
                // releases it.
                val activeAdState = Loaded(ad)
                adState.value = activeAdState

                adTrackerProvider.trackLoaded(analytic.withAdUrl(adUnitId))
            }
        }
    }

    /**
     * Logs the failure, moves to [Failed] and reports it to the ad tracker.
     */
    private fun onLoadFailed(
        key: String,
        analytic: AdAnalyticInfo,
        reason: String,
    ) {
        Logger3.tag("LISKOV_AD_MODULE")
        Logger3.warn(
            "NativeCustomFormatAdController [%s] ad failed ---> adUnit=%s reason=%s (falling back to CMS sponsorship)",
            key,
            analytic.adUrl.ifEmpty { analytic.adUnitPath },
            reason,
        )
        val failedState = Failed(reason)
        adState.value = failedState
        adTrackerProvider.trackFailure(analytic)
    }

    /**
     * Releases a loaded ad, marks the slot destroyed and resets the state to idle.
     */
    fun destroy() {
        destroyed = true
        val stateOrNull = adState.value
        // Only a Loaded state holds an ad to release. Other states just return to idle.
        val loadedAd = stateOrNull as? Loaded
        loadedAd?.let { loadedState ->
            Logger3.tag("LISKOV_AD_MODULE")
            Logger3.debug(
                "NativeCustomFormatAdController [%s] destroy ---> ad released",
                requestedKey,
            )
            loadedState.ad.destroy()
        }
        // Resetting to IdleState means the flow no longer references the released ad.
        adState.value = IdleState
    }
}
