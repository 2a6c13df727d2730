/*
 * Assembles an Ad Manager ad request for an ad unit. It merges the caller's parameters with
 * account targeting, optionally waits for Welredor before adding its targeting, and resolves the
 * ad URL. It then copies every parameter into custom targeting and returns the URL, a
 * remote-config format id, the built request and a listener.
 */
package app.ads.welredor

import android.content.Context
import app.ads4.AdParamsBuilder
import ads.tracking2.AdEventListener2
import ads.tracking2.AdTracker
import welredor.readiness.WelredorReadinessChecker
import app.ads.request.AdRequestResult
import app.ads.unit.AdUnit
import app.ads.url.AdUrlProvider
import app.config.ConfigHolder
import app.delegates.ContentDelegate
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdFormatIdConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import com.squareup.moshi.Moshi
import ol1.d_2

class WelredorAdRequestBuilder(
    val context: Context,
    moshi: Moshi,
    private val adUrlProvider: AdUrlProvider,
    private val nexdSegmentParamsBuilder: AdTracker,
    private val welredorConfigProvider: AdParamsBuilder,
    private val welredorReadinessChecker: WelredorReadinessChecker,
    private val nexdInterscrollerConfigProvider: ConfigHolder,
    private val adAccountTargetingProvider: ContentDelegate,
    private val welredor: Welredor
) {

    /**
     * The class's simple name, used in log lines and in the require failure message.
     */
    private val tag = WelredorAdRequestBuilder::class.simpleName.toString()

    init {
        d_2.a.q("LISKOV_AD_MODULE")
        d_2.a.a("$tag is Initialized")
    }

    /**
     * Builds an ad request.
     *
     * @param adUnit: [AdUnit], needed to prepare the ad URL.
     * @param extraParameters: other parameters to be passed to the Ad Request
     * @param adUnitSuffix: appended to the ad URL when not empty,
     * @param tegId: passed to the ad listener,
     * @param adNativePlacementKey: set on the request when not empty,
     * @param onFailure: callback passed to the ad listener and the result.
     * @return [AdRequestResult] - encapsulating data required for making an Ad Request.
     */

    suspend fun loadAd(
        adUnit: AdUnit,
        extraParameters: Map<String, Any>,
        adUnitSuffix: String,
        tegId: String,
        adNativePlacementKey: String,
        onFailure: () -> Unit
    ): AdRequestResult {

        val accountSummary = adAccountTargetingProvider.buildAccountSummary()
        // Account keys are added after the caller's map, so on a duplicate key the account value
        // wins. An empty products value becomes an empty string.
        val adParams = extraParameters +
                mapOf(
                    "account_type" to accountSummary.accountType,
                    "user_type" to accountSummary.userType,
                    "products" to accountSummary.products.ifEmpty { "" }
                )
        val requestBuilder = AdManagerAdRequest.Builder()
            .apply {
                // apply welredor targeting parameters.
                if (welredorConfigProvider.isWelredorEnabled()) {
                    // This call completes before targeting is added, and both steps are skipped
                    // entirely when Welredor is disabled.
                    welredorReadinessChecker.awaitReady(null)
                    AdManagerAdRequestUtils.addWelredorTargeting(this, welredor)
                }
            }

        val adUrl = adUrlProvider.getAdUrl(adUnit).also {
            // An empty ad URL throws IllegalArgumentException before the ad view is created.
            require(it.isNotEmpty()) { "LISKOV_AD_MODULE cannot be null or empty in $tag" }
        }.let {
            // For example, URL "/a/b" with suffix "_x" becomes "/a/b_x", while an empty suffix
            // leaves the URL unchanged.
            if (adUnitSuffix.isNotEmpty()) {
                "$it$adUnitSuffix"
            } else {
                it
            }
        }

        // The view only receives its ad unit id here and is handed to the listener without being
        // loaded.
        val adManagerAdView = AdManagerAdView(context).apply { setAdSizes(AdSize.j) }
        adManagerAdView.adUnitId = adUrl
        // add requestParameters to AdRequest.
        adParams.onEach { (key, value) ->
            when (value) {
                is List<*> -> requestBuilder.addCustomTargeting(key, value.filterIsInstance<String>())
                is String -> requestBuilder.addCustomTargeting(key, value.toString())

                else -> {
                    // Values other than strings are sent as their toString(), so 3 becomes "3".
                    // Lists keep only their String elements, so listOf("a", 1) targets just "a".
                    requestBuilder.addCustomTargeting(key, value.toString())
                }
            }
        }.also {
            d_2.a.q("LISKOV_AD_MODULE")
            d_2.a.a("AD-URL requested is ---> $adUrl")
        }

        // Add the native placement key on request.
        if (adNativePlacementKey.isNotEmpty()) {
            requestBuilder.i1(adNativePlacementKey)
        }

        val contentTypeIdConfig = nexdInterscrollerConfigProvider.remoteConfig
            .getConfig(RemoteConfigKey.ADS_AD_FORMAT_ID) as? AdFormatIdConfig

        // Only the first format id is used. A null config or id list yields the literal string
        // "null", because toString is called on a nullable value.
        val adFormatId = (contentTypeIdConfig?.formatIds?.firstOrNull())
            .toString()

        // The request is built once, and the same instance goes to both the listener and the
        // result.
        val adRequest = requestBuilder.build()
        val adListener =
            AdEventListener2(
                nexdSegmentParamsBuilder,
                adUrl,
                tegId,
                adManagerAdView,
                adParams,
                adRequest,
                onFailure
            )

        val result = AdRequestResult(adUrl, adFormatId, adRequest, adListener, onFailure)
        return result
    }
}
