/*
 * Builds and loads one ad for a placement, suspending the caller until a result arrives as an
 * AdResponse. loadAd merges the caller's targeting with account-derived keys, optionally waits for
 * Welredor readiness and adds its targeting, resolves the ad unit ID and configures a fresh ad
 * view. It then bridges the callback-style load into a coroutine. The continuation sits in an
 * AtomicReference handed to AdEventListener and AdLoadCancellationHandler, and the catch block
 * claims it with getAndSet(null) before resuming.
 */
package app.ads6

import ads.cancellation.AdLoadCancellationHandler
import app.ads4.AdParamsBuilder
import ads.placement.AdPlacement
import ads.response.AdResponse
import app.delegates.ContentDelegate
import ads.tracking2.AdAnalyticsTracker
import ads.tracking2.AdEventListener
import ads.url.AdUrlProvider
import android.content.Context
import app.logging.AppLogger
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import com.squareup.moshi.Moshi
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import welredor.readiness.WelredorReadinessChecker
import java.util.concurrent.atomic.AtomicReference

class WelredorAdLoader(
    private val context: Context,
    moshi: Moshi,
    private val adUrlProvider: AdUrlProvider,
    private val adContentGenerator: AdAnalyticsTracker,
    private val welredorConfigProvider: AdParamsBuilder,
    private val welredorReadinessChecker: WelredorReadinessChecker,
    private val adAccountTargetingProvider: ContentDelegate,
    private val welredor: Welredor,
) {

    /**
     * Simple class name, used as a prefix in log lines and in the require message.
     */
    private val adTag = WelredorAdLoader::class.simpleName.toString()
    init {
        AppLogger.tag("LISKOV_AD_MODULE")
        AppLogger.log("$adTag is Initialized")
    }

    /**
     * A blank ad URL for the placement throws IllegalArgumentException from require before any
     * suspension. Otherwise the call stays suspended until some path resumes the shared
     * continuation.
     */
    suspend fun loadAd(
        placement: AdPlacement,
        targeting: Map<String, Any?>,
        sizes: Array<cx0.h_2>,
        prefixWithPartnerID: String,
        refreshKey: String,
        articleUrl: String
    ): AdResponse {
        val accountSummary = adAccountTargetingProvider.buildAccountSummary()
        val extraTargeting = mapOf(
            "account_type" to accountSummary.accountType,
            "user_type" to accountSummary.userType,
            "products" to accountSummary.products.ifEmpty { "" }
        )
        // With Map + the right-hand entries win, so an account key such as "user_type" overwrites
        // a caller value of the same name. An empty products value is replaced by an empty string
        // first.
        val mergedTargeting = targeting + extraTargeting
        val welredorEnabled = welredorConfigProvider.isWelredorEnabled()
        AppLogger.tag("LISKOV_AD_MODULE")
        AppLogger.log("$adTag [$placement] welredorEnabled=$welredorEnabled")
        // awaitReady may suspend this call, and it is reached only when Welredor is enabled, so
        // disabled loads never wait.
        if (welredorEnabled) {
            welredorReadinessChecker.awaitReady(null)
        }
        // Both branches start from the same builder call; the enabled branch also passes it
        // through addWelredorTargeting with the Welredor instance.
        val adRequestBuilder = if (welredorEnabled) {
            AdManagerAdRequestUtils.addWelredorTargeting(
                dx0.a_2(3),
                welredor
            )
        } else {
            dx0.a_2(3)
        }
        // The partner suffix is appended directly with no separator, e.g. "/123/home" with "_p1"
        // becomes "/123/home_p1"; an empty suffix leaves the URL unchanged.
        val adUnitId = adUrlProvider.getAdUrl(placement).let {
            require(it.isNotEmpty()) {
                "LISKOV_AD_MODULE cannot be null or empty in $adTag"
            }
            if (prefixWithPartnerID.isNotEmpty()) "$it$prefixWithPartnerID" else it
        }
        // A new ad view is created on every call, so the sizes, unit ID and listener apply only to
        // this load.
        val adView = dx0.c_2(context)
        adView.setAdSizes(*sizes)
        adView.setAdUnitId(adUnitId)

        // List values keep only their String elements, e.g. listOf("a", 2, "b") sends ["a", "b"].
        // Any other value is sent as toString(), so a null value becomes the text "null".
        mergedTargeting.forEach { (key, value) ->
            if (value is List<*>) {
                (value.filterIsInstance<String>()).also { adRequestBuilder.M0(key, it as List<String>?) }
            } else {
                adRequestBuilder.L0(key, value.toString())
            }
        }
        AppLogger.tag("LISKOV_AD_MODULE")
        AppLogger.log("AD-URL requested is ---> $adUnitId")
        if (articleUrl.isNotEmpty()) {
            adRequestBuilder.i1(articleUrl)
        }
        // Built after every targeting key and the article URL are applied. The same request object
        // goes to the listener and to the load call.
        val request = dx0.b_2(adRequestBuilder)
        // Convert the callback-based adLoader into a suspendable coroutine
        return suspendCancellableCoroutine { continuation ->
            val adViewRef = Ref.ObjectRef<Any>()

            // One shared slot for the continuation: whichever path clears it with getAndSet(null)
            // is the only one that can resume from it.
            val continuationRef = AtomicReference(continuation)

            adView.setAdListener(
                AdEventListener(
                    adView = adView,
                    adViewRef = adViewRef,
                    adAnalyticsTracker = adContentGenerator,
                    continuationRef = continuationRef,
                    adUnitId = adUnitId,
                    refreshKey = refreshKey,
                    targeting = mergedTargeting,
                    request = request
                )
            )
            // Handle cancellation (i.e., if the coroutine is cancelled while waiting for the ad to load)
            continuation.invokeOnCancellation(
                AdLoadCancellationHandler(
                    continuationRef,
                    adContentGenerator,
                    adView,
                    adViewRef
                )
            )
            // The start event is tracked before the load call, so a synchronous failure below
            // still follows a recorded start.
            adContentGenerator.trackAdEvent(
                message = "AD start loading",
                adUnitId = adUnitId,
                refreshKey = refreshKey,
                "",
                targeting = mergedTargeting
            )

            // Only exceptions thrown synchronously by the load call land here. takeIf {
            // it.isActive } skips resuming a continuation that was already cancelled.
            try {
                adView.c(request)
            } catch (ex: Exception) {
                // Ensure the ad resource is cleaned up
                adContentGenerator.cleanUpAd(adView, adViewRef)
                // Resume the coroutine with an error response instead of throwing
                continuationRef.getAndSet(null)?.takeIf { it.isActive }?.resume(
                    AdResponse(null, false, message = ex.message)
                )
            }
        }
    }
}
