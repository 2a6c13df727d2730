/*
 * For kind 0, each emitted value, which is never read, makes the banner held in owner.p, if it is
 * still there, get m(false, false).
 */
package banner.ui

import kotlinx.coroutines.flow.FlowCollector
import banner.ui.e_2

/**
 * Reacts to banner events; [kind] 0 hides the banner held by [owner], other kinds are ignored.
 */
internal class BannerStateCollector(
    private val owner: e_2,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val banner = owner.p?.get()
                if (banner != null) {
                    banner.m(false, false)
                }
            }
            else -> {
                // Nothing to do for these events.
            }
        }
    }
}
