/*
 * Turns each ad-type teaser into an AdsCollectionTeaser copy that carries its position and a
 * freshly loaded ad, and emits the copies to the collector in list order. Ads load one after
 * another, each on the content source's dispatcher.
 */
package app.entitlement

import app.ads.AdResponse
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.CollectionTeaser
import app.model.content.CollectionType
import app.misc.ActionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class HomeAdEmitter(
    private val items: List<CollectionTeaser>,
    private val settings: ActionHandler,
    private val adId: String,
    private val enabled: Boolean,
    private val language: String,
) {
    suspend fun emitAds(collector: FlowCollector<CollectionTeaser>) {
        items.filter { it.type == CollectionType.AD }
            .forEach { item ->
                val adResponse = getAdResponse(item.id.replace(PREFIX, ""))
                // Only AdsCollectionTeaser items can be copied, so other ad-type items are never
                // emitted.
                if (item is AdsCollectionTeaser) {
                    val copy = item.copy(
                        adPosition = item.id.replace(PREFIX, ""),
                        adResponse = adResponse
                    )
                    collector.emit(copy)
                }
            }
    }

    private suspend fun getAdResponse(item: String): AdResponse {
        val contentDispatcher = settings.contentDispatcher
        // Loads the ad on the dispatcher owned by the content source
        return withContext(contentDispatcher.dispatcher) {
            contentDispatcher.loadAd(adId, item, language, enabled)
        }
    }

    private companion object {
        const val PREFIX = "home_ad_"
    }
}
