/*
 * Written: an ad view that a screen shows while its ad loads, as the first commit's
 * ads/weeklyinterstitial/WeeklyInterstitialDemo.kt draws it (a loader); the loader
 * ads.viewmodel.AdRequestViewModel starts and resets in it.
 */
package ads.model

object AdLoading : AdViewState() {
    override fun toString(): String = "Loading"
}
