/*
 * Builds an interstitial ad controller with a fixed demo placement and targeting map. It starts
 * loading the ad as soon as the ViewModel exists and releases it when the ViewModel is cleared.
 */
package app.ads

import adcontrol.InterstitialAdController
import ads.AdLoader
import ads2.WeeklyInterstitialParam
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LogTree
import app.util.Logger3

/**
 * Demo-only ViewModel that preloads a weekly interstitial ad when it is created
 * and clears it when the ViewModel is cleared.
 */
class LiskovAdViewModel(liskovAdsFactory: AdLoader) : ViewModel() {

    val weeklyInterstitialAd = InterstitialAdController(
        WeeklyInterstitialParam(
            "weekly_demo_slot_1",
            "/technology/1",
            "demo-weekly-teg-001",
            "https://www.publisher.example/technology/2026/06/10/the-ai-revolution",
            mapOf(
                "user_status" to "logged_in",
                "date_published" to "2026-06-10",
                "first_swipe" to false,
                "appname" to "liskov"
            )
        ),
        liskovAdsFactory
    )

    /**
     * Runs after the property above is initialized, because Kotlin runs initializers in
     * declaration order; moving this block higher would use a controller that is not yet set.
     */
    init {
        val logger: LogTree = Logger3.tree
        logger.tag("WeeklyInterstitialDemo")
        logger.log("Preloading weekly interstitial demo ad")
        // The load runs in viewModelScope, which is cancelled when the ViewModel is cleared.
        weeklyInterstitialAd.preloadAd(viewModelScope, null)
    }

    public override fun onCleared() {
        weeklyInterstitialAd.clear()
    }

}
