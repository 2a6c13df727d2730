package ads.interstitial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.factory.LiskovAdsFactory
import ads.loader.ActionCallback
import ads.model.WeeklyInterstitialParam
import app.logging.Logger

class WeeklyInterstitialViewModel(
    liskovAdsFactory: LiskovAdsFactory,
) : ViewModel() {
    /**
     * Declared before init, so Kotlin has built the loader by the time preload runs.
     */
    val adLoader =
        ActionCallback(
            param = demoParam(),
            liskovAdsFactory = liskovAdsFactory,
        )

    init {
        Logger.tag("WeeklyInterstitialDemo")
        Logger.log("Preloading weekly interstitial demo ad")
        // viewModelScope is cancelled when the ViewModel is cleared, so an unfinished preload
        // stops with it.
        adLoader.preload(viewModelScope, null)
    }

    override fun onCleared() {
        adLoader.clear()
    }

    private companion object {
        /**
         * Fixed demo values, built once when adLoader is initialized.
         */
        fun demoParam() =
            WeeklyInterstitialParam(
                slotId = "weekly_demo_slot_1",
                section = "/technology/1",
                tegId = "demo-weekly-teg-001",
                articleIdsListCsv = "https://news.example/technology/2026/06/10/the-ai-revolution",
                customData =
                    mapOf(
                        "user_status" to "logged_in",
                        "date_published" to "2026-06-10",
                        "first_swipe" to false,
                        "appname" to "liskov",
                    ),
            )
    }
}
