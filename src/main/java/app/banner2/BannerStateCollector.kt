package app.banner2

import app.layoutevents.LayoutStateEvent
import kotlinx.coroutines.flow.FlowCollector

internal class BannerStateCollector(private val badgerTracking: AdTracker, private val paletteEntries: Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // paletteEntries selects the handler: 0 updates the banner view, otherwise the layout state is reported
        when (paletteEntries) {
            0 -> {
                // A missing or cleared reference means nothing is updated.
                val window = badgerTracking.bannerRef?.get()

                window?.m(false, false)
            }
            else -> {
                // Outside mode 0 every value must be a LayoutStateEvent, or the cast throws.
                val state = (value as LayoutStateEvent).state
                badgerTracking.stateReporter.onStateChanged(state)
            }
        }
    }
}
