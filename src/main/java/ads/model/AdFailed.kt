/*
 * Written: an ad view whose ad did not load, with the ad SDK's message, as the first commit's
 * ads/weeklyinterstitial/WeeklyInterstitialDemo.kt draws it (a failure text on the ad's
 * background).
 */
package ads.model

data class AdFailed(val message: String?) : AdViewState() {
    override fun toString(): String = "Failed(message=$message)"
}
