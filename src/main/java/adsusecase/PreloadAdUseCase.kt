/*
 * Ad stand-in: preloads a page's ad slots into its registry. Ads are not rebuilt (see
 * ads.TopicsAdManager): the slots are only recorded, and no ad loads.
 */
package adsusecase

import adrequest.AdSlot
import ads.TopicAdRegistry
import kotlinx.coroutines.CoroutineScope

class PreloadAdUseCase {
    fun preload(slots: List<AdSlot>, scope: CoroutineScope, registry: TopicAdRegistry) {
        slots.forEach(registry::register)
    }
}
