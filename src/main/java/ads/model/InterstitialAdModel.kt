/*
 * Exposes interstitial ad parameters as an AdModel, taking size and custom params from them.
 */
package ads.model

import com.google.android.gms.ads.admanager.AdManagerAdView

class InterstitialAdModel(val adParam: AdParam, override var view: AdManagerAdView? = null) : AdModel {
    override fun getCustomParams(): Map<String, String?> = adParam.customParams
    override fun getWidth(): Int = adParam.width
    override fun getHeight(): Int = adParam.height
    /**
     * Destroys the attached view, and does nothing when no view is set.
     */
    override fun release() {
        view?.destroy()
    }
}
