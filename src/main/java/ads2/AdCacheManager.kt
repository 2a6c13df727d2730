/*
 * Ad stand-in: the ad helper that preloads a screen's ad requests and hands out their slots'
 * controllers (the ads demo's advertisement list, ads/banner/list/AdViewModel.kt, calls it). Ads
 * are not rebuilt here, so the requests are only
 * recorded, no ad loads, and no slot has a controller.
 */
package ads2

import ads.model.AdParam
import app.video2.ComponentController
import kotlinx.coroutines.CoroutineScope

class AdCacheManager {
    private val requests = LinkedHashMap<String, AdParam>()

    /** Records [adParams] as asked for, under their cache keys. */
    fun loadAds(adParams: List<AdParam>, scope: CoroutineScope) {
        adParams.forEach { requests[it.buildCacheKey()] = it }
    }

    /** The controller of the slot [id]: none, as no ad loads. */
    fun get(id: String): ComponentController? = null

    fun clearAll() {
        requests.clear()
    }
}
