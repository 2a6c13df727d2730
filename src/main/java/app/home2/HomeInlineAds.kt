package app.home2

import account2.AccountManagerImpl
import adfactory.NexdInterScrollerAdsFactory
import app.ads.AdResponse
import app.section.HomeSection
import timber.log.Timber
import welsanix.GetWelsaNixValuesUseCase

/**
 * The home's inline ad, copied out of app/home2/HomeAdsCoroutine.kt's loadInlineAds, an R8 merge of
 * three unrelated routines that stays out (its other two need the playback queue's and the topic
 * feed's classes, which stand nowhere). Its home view model (app.home2.HomeViewModel) stands
 * nowhere; its members are the built home's: useCases.isLoggedIn is the account's, welsaNix.cache's
 * fetchWelsaNix the ads targeting service's (welsanix.GetWelsaNixValuesUseCase), adLoader.loadBanner
 * the home ad unit's load through the first commit's AdRequestBuilder, and the loaded ad is answered
 * to the slot instead of set on the view model's state. The built home keeps no page view id
 * (includePageViewId off: its pageview_id is "", which the filter drops), and the inline banner
 * sizes that it reads from the remote config (ADS_VIDEO_ENABLED, AD_SIZES) are left out: the
 * builder makes its ad view with its own sizes.
 */
class HomeInlineAds(
    private val accountManager: AccountManagerImpl,
    private val welsaNix: GetWelsaNixValuesUseCase,
    private val adLoader: NexdInterScrollerAdsFactory.AdViewLoader,
) {

    /**
     * Builds the targeting map for a home inline ad slot (page_type, user_status, pos, appname,
     * the BSC / ABS audiences and the optional ltd flag), drops blank values, and loads the banner.
     */
    suspend fun loadInlineAds(
        itemCaseLabel: String,
        isLtdEnrolled: Boolean
    ): AdResponse {
        // Only the label "home-collections-inline-ad-view" gets position 1. Every other label,
        // such as a second inline slot, gets 2.
        val pos = if (itemCaseLabel == FIRST_INLINE_AD) 1 else 2
        val isLoggedIn = accountManager.isLoggedIn()

        // The filter at the end drops null values and values whose text trims to blank.
        val targetingMap = buildMap<String, Any?> {
            put("page_type", "home")
            put("user_status", if (isLoggedIn) "logged_in" else "logged_out")
            put("pos", pos)
            put("appname", "liskov")

            // Each audience list is added only when it is non-empty, so an empty list leaves its
            // key out instead of sending it.
            val audiences = welsaNix("https://www.publisher.example/", 200L)
            if (audiences.bsc.isNotEmpty()) put("BSC", audiences.bsc)
            if (audiences.abs.isNotEmpty()) put("ABS", audiences.abs)
            // When the user is not enrolled the ltd key is omitted, not sent as 0.
            if (isLtdEnrolled) put("ltd", 1)
        }.filterValues { it != null && it.toString().trim().isNotBlank() }

        val inlineAds = adLoader.loadAd(HomeSection.HOME, targetingMap, "", itemCaseLabel, "", null)

        Timber.tag("HomeViewModel")
        Timber.d("Advertisement :-> $inlineAds")
        return inlineAds
    }

    companion object {
        /** The label of the home's first inline ad slot. */
        const val FIRST_INLINE_AD = "home-collections-inline-ad-view"
    }
}
