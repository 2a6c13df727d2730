/*
 * AdViewResult variant that wraps an AdView once the view is ready.
 */
package ads2

import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

 data class AdViewReady(
  val adView: AdView,
): AdViewResult() {
  // Reported under the short state name.
  override fun toString(): String = "Ready(adView=$adView)"
}
