/*
 * Passes the ad parameter list and coroutine scope straight through to the given AdCacheManager's
 * loadAds.
 */
package app.adparams

import ads.model.AdParam as AdParams
import ads2.AdCacheManager
import kotlinx.coroutines.CoroutineScope

object AdHelpers {
    fun loadAds(adParams: List<AdParams>, scope: CoroutineScope, liskovAdHelper: AdCacheManager) {
        liskovAdHelper.loadAds(adParams, scope)
    }
}
