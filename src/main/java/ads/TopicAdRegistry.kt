/*
 * Ad stand-in: the registry of a topic page's preloaded ad slots and their controllers. Ads are
 * not rebuilt (see ads.TopicsAdManager), so no slot is preloaded and none has a controller. The
 * app's fuller registry, app.ads.registry.AdRegistry, stays out with the ad sessions it starts.
 */
package ads

import adrequest.AdSlot
import app.video2.ComponentController

class TopicAdRegistry {
    private val slots = LinkedHashMap<String, AdSlot>()

    /** Records [slot] as asked for. */
    fun register(slot: AdSlot) {
        slots[slot.key()] = slot
    }

    /** The controller of the slot [slotKey]: none, as no ad loads. */
    fun getController(slotKey: String): ComponentController? = null

    fun clear() {
        slots.clear()
    }
}
