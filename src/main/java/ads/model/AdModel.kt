package ads.model

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * An ad slot's model: the request's custom targeting and size, the ad view once one is made, and
 * release, which destroys that view.
 */
interface AdModel {
    var view: AdManagerAdView?

    fun getCustomParams(): Map<String, String?>

    fun getWidth(): Int

    fun getHeight(): Int

    fun release()
}
