/*
 * View state carrying a ready Ad Manager view, printed as Ready(adView=...).
 */
package ads.model

import com.google.android.gms.ads.admanager.AdManagerAdView

data class AdViewReadyState(val adView: AdManagerAdView) : AdViewState() {
    override fun toString(): String = "Ready(adView=$adView)"
}
