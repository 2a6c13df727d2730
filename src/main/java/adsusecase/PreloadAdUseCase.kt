/*
 * Ad stand-in: preloads a page's ad slots into its registry. Each slot gets a controller over an
 * Ad Manager banner view of the slot's ad unit and size, which starts asking for its ad in [scope];
 * the ad SDK's stand-in answers "no fill", so the slot ends empty.
 */
package adsusecase

import adrequest.AdSlot
import ads.TopicAdRegistry
import ads.slot.AdSlotController
import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreloadAdUseCase(private val context: Context) {
    fun preload(slots: List<AdSlot>, scope: CoroutineScope, registry: TopicAdRegistry) {
        for (slot in slots) {
            val controller = AdSlotController(
                AdManagerAdView(context), slot.path, arrayOf(AdSize(slot.width, slot.height)), emptyMap(),
            )
            if (registry.register(slot, controller)) scope.launch { controller.load() }
        }
    }
}
