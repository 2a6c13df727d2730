package ads2

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * An ad slot's model: the request's custom targeting and size, the ad view once one is made, and
 * release, which destroys that view.
 */
interface ArticleLambda {
    fun getCustomParams(): Map<String, String>

    fun getWidth(): Int

    fun getHeight(): Int

    fun getView(): AdManagerAdView?

    fun release()
}
