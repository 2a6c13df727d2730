/*
 * Builds an ad request from the caller's targeting plus account targeting, loads it into a new
 * AdView, and suspends until the coroutine is resumed with an AdResponse. A config flag decides
 * whether the builder gets Welredor targeting, which first waits on the readiness checker. One
 * AtomicReference holding the continuation is passed to the ad listener, to the cancellation
 * handler and to the load-failure path. On a synchronous load exception, the catch block takes the
 * continuation with getAndSet(null) and resumes it only if it is still active.
 */
package app.ads5

import adresult.AdResponse
import adrequest.AdRequest
import adrequest.AdRequestBuilder
import adrequest.AdView
import adsize.ItemDescriptor
import android.content.Context
import ads3.AdUrlProvider
import app.ads4.AdEventTracker
import app.ads4.ContinuationAdListener
import app.deeplink2.ProxyHolder
import app.dispatch3.NamedConstant
import app.lazy.CarouselCollectionItems
import app.logging4.SubscriberRegistry
import anr.TaggedHolder
import com.google.crypto.tink.internal.h_2
import com.google.firebase.messaging.r_2
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicReference

class WelredorAdLoader(
    private val context: Context,
    moshi: Moshi,
    private val adUrlProvider: AdUrlProvider,
    private val adContentGenerator: AdEventTracker,
    private val welredorConfigProvider: r_2,
    private val welredorReadinessChecker: TaggedHolder,
    private val adAccountTargetingProvider: ProxyHolder,
    private val welredor: Welredor
) {

    private val logTag = WelredorAdLoader::class.simpleName.toString()

    init {
        SubscriberRegistry.lock.tag("LISKOV_AD_MODULE")
        SubscriberRegistry.lock.log("$logTag is Initialized")
    }

    suspend fun loadAd(
        adSource: NamedConstant,
        targetingMetadata: Map<String, Any?>,
        adSizes: Array<ItemDescriptor>,
        extraUnitId: String,
        idempotencyKey: String,
        publisherProvidedId: String
    ): AdResponse {
        val accountMeta = adAccountTargetingProvider.buildAnalyticsMetadata()
        // When products is empty it is replaced by an empty string, so the targeting loop below
        // sends it as a single string value instead of taking the list branch.
        val accountTargeting = mapOf(
            "account_type" to accountMeta.accountType,
            "user_type" to accountMeta.userType,
            "products" to if (accountMeta.products.isEmpty()) "" else accountMeta.products
        )
        // Map plus lets the right operand win, so on a duplicate key such as "user_type" the
        // account value overrides the caller's value.
        val allTargetingData = targetingMetadata + accountTargeting

        val welredorIsEnabled = welredorConfigProvider.H()
        SubscriberRegistry.lock.tag("LISKOV_AD_MODULE")
        SubscriberRegistry.lock.log("$logTag [$adSource] welredorEnabled=$welredorIsEnabled")
        val requestBuilder: h_2 = if (!welredorIsEnabled) {
            AdRequestBuilder(22)
        } else {
            // Waits on the readiness checker before Welredor targeting is added to the builder.
            welredorReadinessChecker.awaitWelredorContext(null)
            AdManagerAdRequestUtils.addWelredorTargeting(AdRequestBuilder(22), welredor)
        }

        val adUrlSuffix = adUrlProvider.buildAdUrl(adSource)
        // Fails with IllegalArgumentException before any AdView is created when the provider
        // returns an empty suffix.
        require(adUrlSuffix.isNotEmpty()) {
            "LISKOV_AD_MODULE cannot be null or empty in $logTag"
        }

        // The extra id is appended with no separator, so suffix "/a/b" and extra "_x" give
        // "/a/b_x".
        val adUnitId = if (extraUnitId.isNotEmpty()) {
            adUrlSuffix + extraUnitId
        } else {
            adUrlSuffix
        }

        val adView = AdView(context)
        adView.setAdSizes(*adSizes)
        adView.setAdUnitId(adUnitId)

        // List values keep only their String elements and drop the rest, while every other value
        // goes through toString, so a null value is sent as "null".
        allTargetingData.forEach { (key, value) ->
            when (value) {
                is List<*> -> requestBuilder.M0(key, value.filterIsInstance<String>())
                else -> requestBuilder.L0(key, value.toString())
            }
        }

        SubscriberRegistry.lock.tag("LISKOV_AD_MODULE")
        SubscriberRegistry.lock.log("AD-URL requested is ---> $adUnitId")
        if (publisherProvidedId.isNotEmpty()) {
            requestBuilder.i1(publisherProvidedId)
        }
        // The request is built once here, so the listener receives the same request that is loaded
        // below.
        val adRequest = AdRequest(requestBuilder)

        return suspendCancellableCoroutine { continuation ->
            val localAdId = Ref.ObjectRef<Any?>()
            val atomicContinuation = AtomicReference<CancellableContinuation<AdResponse>?>(continuation)
            // The listener is attached before loadAd, so callbacks from the load can reach the
            // shared continuation reference.
            adView.setAdListener(
                ContinuationAdListener(
                    adView, localAdId, adContentGenerator, atomicContinuation,
                    adUnitId, idempotencyKey, allTargetingData, adRequest
                )
            )
            // The cancellation handler gets the same continuation reference and ad-id holder as
            // the listener.
            continuation.invokeOnCancellation(
                CarouselCollectionItems(atomicContinuation, adContentGenerator, adView, localAdId)
            )
            adContentGenerator.logEvent("AD start loading", adUnitId, idempotencyKey, "", allTargetingData)
            // A synchronous exception does not propagate. The view is cleared and the caller gets
            // AdResponse(null, false, message) instead.
            try {
                adView.loadAd(adRequest)
            } catch (exception: Exception) {
                AdEventTracker.clearAdView(adView, localAdId)
                atomicContinuation.getAndSet(null)?.takeIf { it.isActive }?.let {
                    it.resumeWith(Result.success(AdResponse(null, false, exception.message)))
                }
            }
        }
    }
}
