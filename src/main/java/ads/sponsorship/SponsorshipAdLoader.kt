/*
 * Builds and issues a custom-format ad request for an ad unit. requestAdUrl derives the ad URL
 * from the provider's base URL and the unit path, and merges account-level targeting with the
 * request's own targeting. It then turns that into an AdManagerAdRequest, waiting for Welredor
 * readiness first when Welredor is enabled, and awaits the ad on mainDispatcher. The loader also
 * supplies tag, moshi and logEvent to AdEventListener for its logs.
 */
package ads.sponsorship

import admanager.AdManagerAdRequest
import admanager.AdRequestBuilder
import android.content.Context
import app.ads4.AdParamsBuilder
import app.audio.track.RemoteFlags
import app.common2.AppUtils
import app.delegates.ContentDelegate
import app.lazy.AdUrlProvider
import com.google.android.gms.internal.ads.au_2
import com.welredor.android.Welredor
import com.welredor.android.ads.addWelredorTargeting
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger3
import welredor.readiness.WelredorReadinessChecker

class SponsorshipAdLoader(
    private val context: Context,
    internal val moshi: Moshi,
    private val adUrlProvider: AdUrlProvider,
    private val welredorConfigProvider: AdParamsBuilder,
    private val welredorReadinessChecker: WelredorReadinessChecker,
    private val adAccountTargetingProvider: ContentDelegate,
    private val welredor: Welredor,
    adLoaderBuilderProvider: RemoteFlags,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Prefix for every log line from this loader and its listener; it resolves to
     * "SponsorshipAdLoader".
     */
    internal val tag = SponsorshipAdLoader::class.simpleName.toString()


    /**
     * Suspends while Welredor readiness is awaited and while the ad is awaited, then returns
     * whatever awaitCustomFormatAd yields.
     */
    public suspend fun requestAdUrl(
        customFormatAdRequest: CustomFormatAdRequest,
        analytics: au_2,
    ): Any {

        val submissionPath = customFormatAdRequest.adUnitPath
        // Only one leading slash is dropped, so "/123/home" is joined as "123/home".
        val baseUrl = AppUtils.concat(adUrlProvider.baseUrl, submissionPath.removePrefix("/"))

        val welredorEnabled = welredorConfigProvider.isWelredorEnabled()
        // ─── LOG: ad request context ───
        Logger3.tree.apply {
            withTag("LISKOV_AD_MODULE")
            logDebug("$tag [Sponsorship] welredorEnabled=$welredorEnabled")
        }

        val accountInfo = adAccountTargetingProvider.buildAccountSummary()

        // An empty products value becomes an empty string, so it is sent as one plain value rather
        // than through the list branch of buildTargeting.
        val globalTargeting = accountInfo.let {
            mapOf(
                "account_type" to it.accountType,
                "user_type" to it.userType,
                "products" to if (it.products.isEmpty()) "" else it.products,
            )
        }

        // On a duplicate key the request's own value wins, because the right-hand map of plus
        // overrides; a custom user_type replaces the account's.
        val finalAdRequestTargeting = globalTargeting + customFormatAdRequest.customTargeting

        val adRequest = buildTargeting(
            customFormatAdRequest,
            finalAdRequestTargeting,
            welredorEnabled,
        )

        // ─── LOG: ad URL ───
        Logger3.tree.apply {
            withTag("LISKOV_AD_MODULE")
            logDebug("$tag [Sponsorship] AD-URL requested is ---> $baseUrl (formatId=${customFormatAdRequest.customFormatId})")
        }

        // Only the ad wait switches to mainDispatcher; the targeting work above runs on the
        // caller's context.
        return withContext(mainDispatcher) {
            awaitCustomFormatAd(baseUrl, customFormatAdRequest, adRequest, analytics)
        }

    }

    private suspend fun buildTargeting(
        customFormatAdRequest: CustomFormatAdRequest,
        customTargeting: Map<String, Any>,
        welredorEnabled: Boolean,
    ): AdManagerAdRequest {

        // awaitReady must return before addWelredorTargeting is applied, so Welredor targeting
        // is added only after the readiness wait.
        val builder = when (true) {
            welredorEnabled -> {
                welredorReadinessChecker.awaitReady(null)
                AdRequestBuilder(3).addWelredorTargeting(welredor)
            }
            else -> AdRequestBuilder(3)
        }

        // Lists become multi-valued targeting; anything else is stringified, so 5 is sent as "5".
        customTargeting.forEach { (key, value) ->
            when (value) {
                is List<*> -> {
                    // Non-string items are dropped, so listOf("a", 1) sends only "a", and a list
                    // with no strings sends an empty list.
                    val stringList = value.filterIsInstance<String>()
                    builder.addCustomTargetingValues(key, stringList)
                }

                else -> builder.addCustomTargeting(key, value.toString())
            }
        }

        // An empty contentUrl leaves the builder's content URL unset.
        if (customFormatAdRequest.contentUrl.isNotEmpty()) {
            builder.setContentUrl(customFormatAdRequest.contentUrl)
        }

        return builder.build()
    }

    // ==================== Logging ====================

    internal fun logEvent(event: String, adUnitId: String) {
        // AdEventListener calls this for each ad event, giving one debug line with the event name
        // and ad unit id.
        Logger3.tree.apply {
            withTag("LISKOV_AD_MODULE")
            logDebug("$tag [Sponsorship] $event triggered for the AD-ID:-> $adUnitId")
        }
    }

}
