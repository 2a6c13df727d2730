/*
 * Builds an ad load request for a section. It merges account targeting into the caller's params
 * and, when enabled, waits for Welredor before adding its targeting. It then derives the ad unit
 * URL from the section plus an optional suffix, copies every targeting entry into the Ad Manager
 * request, and reads the format id from remote config. It wraps the built request, ad view and
 * failure callback in a listener. The call suspends only while waiting for readiness.
 */
package app.ads.request

import android.content.Context
import app.ads.load.AdLoadRequest
import app.ads.loader.ItemDescriptor
import app.ads4.AdEventTracker2
import app.ads4.CallbackAdListener
import app.targeting.AdAccountTargetingProvider
import app.remoteconfig3.ConfigService
import app.logging.Logger
import app.dispatch3.NamedConstant
import welredor.readiness.WelredorReadinessChecker
import ads3.AdUrlProvider
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import welredor.WelredorConfigProvider
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import com.squareup.moshi.Moshi

/**
 * Assembles an AdLoadRequest from section, targeting, optional Welredor data, remote format
 * config and a listener.
 */
class AdRequestBuilder(
    private val context: Context,
    moshi: Moshi,
    private val adUrlProvider: AdUrlProvider,
    private val nexdContentGenerator: AdEventTracker2,
    private val welredorConfigProvider: WelredorConfigProvider,
    private val welredorReadinessChecker: WelredorReadinessChecker,
    private val nexdInterscrollerConfigProvider: ConfigService,
    private val adAccountTargetingProvider: AdAccountTargetingProvider,

    private val welredor: Welredor
) {

    /**
     * Logs once per builder instance, under the module tag.
     */
    init {
        Logger.tag(LISKOV_AD_MODULE_TAG)
        Logger.log("$TAG is Initialized")
    }

    suspend fun loadAd(
        section: NamedConstant,
        targetingParams: Map<String, Any?>,
        adUrlSuffix: String,
        templateId: String,
        contentTag: String,
        onAdFailedToLoad: () -> Unit
    ): AdLoadRequest {

        val adAccountTargeting = adAccountTargetingProvider.buildAnalyticsMetadata()
        // Map addition lets these three account keys replace any same-named keys the caller passed
        // in targetingParams.
        val modifiedTargetingParams = targetingParams +
                mapOf(
                    "account_type" to adAccountTargeting.accountType,
                    "user_type" to adAccountTargeting.userType,
                    "products" to adAccountTargeting.products
                        .ifEmpty { "" }
                )

        val adManagerAdRequestBuilder = AdManagerAdRequest.Builder()

        // Waits for Welredor readiness before adding its targeting, so the targeting is not read
        // too early.
        if (welredorConfigProvider.isEnabled()) {
            welredorReadinessChecker.awaitReady(null)
            AdManagerAdRequestUtils.addWelredorTargeting(adManagerAdRequestBuilder, welredor)
        }

        // The emptiness check runs on the URL built from the section, before the suffix is added,
        // so a non-empty suffix cannot hide an empty base URL.
        var adUrl = adUrlProvider.buildAdUrl(section)

        require(adUrl.isNotEmpty()) { "$LISKOV_AD_MODULE_TAG cannot be null or empty in $TAG" }

        if (adUrlSuffix.isNotEmpty()) {
            adUrl += adUrlSuffix
        }

        // The ad view gets the final unit id, including any suffix, and the fixed size set from
        // ItemDescriptor.
        val adView = AdManagerAdView(context).apply {
            setAdSizes(*ItemDescriptor.adSizes)
            adUnitId = adUrl
        }

        // For a list, only its String elements are sent and others are silently dropped. Any other
        // value is sent via toString, so a null value becomes the string "null" and a number such
        // as 3 becomes "3".
        modifiedTargetingParams.forEach { (key, value) ->
            when (value) {
                is List<*> -> adManagerAdRequestBuilder.addCustomTargeting(key, value.filterIsInstance<String>())
                else -> adManagerAdRequestBuilder.addCustomTargeting(key, value.toString())
            }
        }

        Logger.tag(LISKOV_AD_MODULE_TAG)
        Logger.log("AD-URL requested is ---> $adUrl")

        // The content URL is set only for a non-empty tag; an empty tag leaves it unset.
        if (contentTag.isNotEmpty()) {
            adManagerAdRequestBuilder.setContentUrl(contentTag)
        }

        // A config of any other type also casts to null and falls into the same "null" format id.
        var adFormatConfig =
            nexdInterscrollerConfigProvider.getValue(RemoteConfigKey.ADS_AD_FORMAT_ID) as? RemoteConfig.AdFormatIdConfig
        // Uses the first configured format id. A missing config yields null, which becomes the
        // string "null", and so does an empty id list.
        val defaultAdFormatId = adFormatConfig?.adFormatId?.firstOrNull()
        val adFormatId = defaultAdFormatId.toString()

        // Built only after all targeting and the content URL are applied, so the listener and the
        // returned request carry the same targeting.
        val adRequest = adManagerAdRequestBuilder.build()

        // The failure callback goes both to this listener and to the returned request.
        val callbackAdListener = CallbackAdListener(
            nexdContentGenerator,
            adUrl,
            templateId,
            adView,
            modifiedTargetingParams,
            adRequest,
            onAdFailedToLoad
        )

        return AdLoadRequest(
            adUrl,
            adFormatId,
            adRequest,
            callbackAdListener,
            onAdFailedToLoad
        )
    }

    companion object {
        private const val LISKOV_AD_MODULE_TAG = "LISKOV_AD_MODULE"
        private val TAG = AdRequestBuilder::class.simpleName
    }
}
