/*
 * Preloads a page's ad slots into its registry. Each slot gets a controller over an Ad Manager
 * banner view of the slot's ad unit (the ad network's unit of the slot's page, as
 * ads3.AdUrlProvider names it, followed by the slot's path), sizes and targeting, which starts
 * asking for its ad in [scope]; the ad SDK's stand-in answers "no fill", so the slot ends empty.
 */
package adsusecase

import adrequest.AdSlot
import ads.TopicAdRegistry
import ads3.AdUrlProvider
import app.section.TopicSection
import ads.slot.AdSlotController
import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreloadAdUseCase(private val context: Context, private val adUrlProvider: AdUrlProvider) {
    fun preload(slots: List<AdSlot>, scope: CoroutineScope, registry: TopicAdRegistry) {
        for (slot in slots) {
            val controller = AdSlotController(
                AdManagerAdView(context), adUrlProvider.buildAdUrl(TopicSection.TOPIC) + slot.adPlaceSlugSuffix,
                slot.sizes.map { AdSize(it.width, it.height) }.toTypedArray(),
                slot.targeting.mapValues { (_, value) -> if (value is List<*>) value.joinToString(",") else value.toString() },
            )
            if (registry.register(slot, controller)) scope.launch { controller.load() }
        }
    }
}
