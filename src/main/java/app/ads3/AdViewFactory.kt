/*
 * Builds an Ad Manager ad view and starts loading it; Compose's AndroidView calls it as a
 * (Context) -> AdManagerAdView factory. Variant 0 selects the home ad unit with listener variant
 * 0. Any other variant, including the 1 passed by the weekly screen, selects the weekly unit with
 * listener variant 2.
 */
package app.ads3

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdViewFactory(
    private val adSize: AdSize,
    private val variant: Int,
): (Context) -> AdManagerAdView {
    override fun invoke(context: Context): AdManagerAdView {
        return when (variant) {
            0 -> {
                AdManagerAdView(context).apply {
                    // The size, unit id and listener are set before loadAd, so the request uses
                    // them and its callbacks are logged.
                    setAdSize(adSize)
                    adUnitId = "AD_UNIT_ID_HOME"
                    adListener = AdViewListener(0)
                    loadAd(AdRequest.Builder().build())
                }
            }

            else -> {
                AdManagerAdView(context).apply {
                    setAdSize(adSize)
                    adUnitId = "AD_UNIT_ID_WEEKLY"
                    adListener = AdViewListener(2)
                    loadAd(AdRequest.Builder().build())
                }
            }
        }
    }
}
