package ads

import account2.AccountManagerImpl
import app.ads.AdResponse
import app.ads.request.AdRequestBuilder
import app.remoteconfig3.ConfigService
import app.dispatch3.NamedConstant
import app.section.ArticleSection2
import app.section.HomeSection
import collection.CollectionItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Loads the article page's banner and weekly ads, and the home's ads: the page's targeting, as the first commit's
 * ads.LiskovAdsRepository.loadAdParams puts it (that class stays out; the keys here are those of
 * its keys that the page's item holds), goes to the first commit's AdRequestBuilder, which adds
 * the account targeting and makes the article ad unit's request and view; the view loads it, and
 * its answer is the page's ad.
 */
class AdMediator(
    private val adRequestBuilder: AdRequestBuilder,
    private val accountManager: AccountManagerImpl,
    private val configService: ConfigService,
) {

    /** The ad loads of one page, cancelled when the page goes. */
    val adJob: Job = Job()

    suspend fun loadAd(item: CollectionItem, isFirstRequest: Boolean, childPosition: String): AdResponse {
        // Both remote flags default to true when unset.
        if (!configService.getBoolean(RemoteConfigKey.ADS_ARTICLE_CONFIG, true) ||
            !configService.getBoolean(RemoteConfigKey.ENG_PERF_ARTICLE_ADS_ENABLED, true)
        ) {
            return AdResponse(null, false, "article ads are off")
        }
        val section = item.headline.sectionName.lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
        val params = mutableMapOf<String, Any?>(
            "page_type" to "article",
            "user_status" to if (accountManager.isLoggedIn()) "logged_in" else "logged_out",
            "pos" to 1,
            "aid" to item.id,
        )
        // Home positions are sent only for the first article opened from home.
        if (isFirstRequest) params["today_child_position"] = childPosition
        params["article_fly"] = item.headline.flyTitle
        params["date_modified"] = item.publishInfo.dateModified
        params["date_published"] = item.publishInfo.datePublished
        params["section_name"] = section
        params["appname"] = "liskov"
        params["support_in_scroll"] = "true"
        // Nulls and blank values are dropped.
        val targeting = params.filterValues { it != null && it.toString().isNotBlank() }
        return load(ArticleSection2.ARTICLE, targeting, "/$section", item.id)
    }

    /**
     * Loads the home's ad at [position] ("1" for home_ad_1) under the home ad unit, with the home
     * page's targeting, as the first commit's app/home2/HomeAdsCoroutine.kt puts it (that class
     * stays out; no page view id or audiences are kept for the home).
     */
    suspend fun loadHomeAd(position: String): AdResponse {
        val targeting = mapOf(
            "page_type" to "home",
            "user_status" to if (accountManager.isLoggedIn()) "logged_in" else "logged_out",
            "pos" to position,
            "appname" to "liskov",
        )
        return load(HomeSection.HOME, targeting, "", "home_ad_$position")
    }

    /** Asks the ad view that [adRequestBuilder] makes for [section]'s ad unit and answers what it loaded. */
    private suspend fun load(section: NamedConstant, targeting: Map<String, Any?>, adUnitSuffix: String, templateId: String): AdResponse =
        withContext(Dispatchers.Main) {
            try {
                val load = adRequestBuilder.loadAd(section, targeting, adUnitSuffix, templateId, "") {}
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

    companion object {
        /** Whether no ad of the article screen has been asked for yet. */
        @Volatile
        var isFirstAdRequest: Boolean = true
    }
}
