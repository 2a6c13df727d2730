/*
 * Hands a resolved deep link route to the main screen: the latest route offered stays in the slot
 * until the main screen takes it.
 */
package app.deeplinkslot

import app.deeplink2.DeepLinkTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainScreenDeepLinkSlot {
    private val slot = MutableStateFlow<DeepLinkTarget?>(null)
    val route: StateFlow<DeepLinkTarget?> = slot.asStateFlow()

    fun offer(route: DeepLinkTarget) {
        slot.value = route
    }

    /** The route in the slot, which is emptied. */
    fun take(): DeepLinkTarget? = slot.getAndUpdate { null }

    private fun <T> MutableStateFlow<T>.getAndUpdate(f: (T) -> T): T {
        while (true) {
            val prev = value
            if (compareAndSet(prev, f(prev))) return prev
        }
    }
}
