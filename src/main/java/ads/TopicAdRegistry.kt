/*
 * Ad stand-in: the registry of a topic page's preloaded ad slots and their controllers (the app's
 * fuller registry, app.ads.registry.AdRegistry, stays out with the ad sessions it starts). Each
 * slot asked for gets its controller (ads.slot.AdSlotController), which asks the ad SDK's stand-in
 * for its ad; that answers "no fill", so the slot ends empty.
 */
package ads

import adrequest.AdSlot
import ads.slot.AdSlotController
import app.video2.ComponentController

class TopicAdRegistry {
    private val controllers = LinkedHashMap<String, AdSlotController>()

    /** Keeps [controller] for [slot], unless the slot has one already; true when it was kept. */
    fun register(slot: AdSlot, controller: AdSlotController): Boolean =
        controllers.putIfAbsent(slot.key(), controller) == null

    /** The controller of the slot [slotKey], or null when that slot was not asked for. */
    fun getController(slotKey: String): ComponentController? = controllers[slotKey]

    fun clear() {
        controllers.values.forEach(AdSlotController::destroy)
        controllers.clear()
    }
}
