/*
 * Builds a view model that starts loading one interstitial ad as soon as it is created and clears
 * that loader when the view model is destroyed. The ad loader is made once from a fixed parameter
 * set and is the only state shared between the two lifecycle hooks. Loading starts in the
 * initializer, and the reset runs in onCleared.
 */
package ads.interstitial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.LiskovAdsFactory
import ads.viewmodel.AdRequestViewModel
import ads.model.WeeklyInterstitialParam
import app.logging.Logger

class WeeklyInterstitialViewModel(
    liskovAdsFactory: LiskovAdsFactory,
) : ViewModel() {
    /**
     * Public so the screen can observe or show the ad that this loader fetches.
     */
    val adLoader =
        AdRequestViewModel(
            param = demoParam(),
            liskovAdsFactory = liskovAdsFactory,
        )

    init {
        Logger.tag("WeeklyInterstitialDemo")
        Logger.log("Preloading weekly interstitial demo ad")
        // The request runs in viewModelScope, so coroutines still running when the view model is
        // cleared are cancelled.
        adLoader.load(viewModelScope, null)
    }

    override fun onCleared() {
        // Releases the loader's state once the owning screen goes away for good.
        adLoader.reset()
    }

    private companion object {
        /**
         * Fixed slot, targeting path, article link and key-value targeting, so every instance
         * requests the same ad.
         */
        fun demoParam() =
            WeeklyInterstitialParam(
                id = "weekly_demo_slot_1",
                adIdOptionalParams = "/technology/1",
                tegId = "demo-weekly-teg-001",
                articleUrl = "https://news.example/technology/2026/06/10/the-ai-revolution",
                params =
                    mapOf(
                        "user_status" to "logged_in",
                        "date_published" to "2026-06-10",
                        "first_swipe" to "false",
                        "appname" to "liskov",
                    ),
            )
    }
}
