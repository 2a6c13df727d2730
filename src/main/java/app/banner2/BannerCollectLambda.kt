/*
 * Collects a flow into a BannerStateCollector, chosen by paletteEntries: 0 passes every emission
 * through a WrappedCollector to a mode-0 collector, while any other value wraps the flow, drops
 * consecutive duplicates and feeds a mode-1 collector.
 */
package app.banner2

import app.collectors.WrappedCollector
import app.flows.WrappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class BannerCollectLambda(private val dispatcher: Flow<Any?>, private val notificationManager: AdTracker, private val paletteEntries: Int) {
    suspend operator fun invoke() {
        when (paletteEntries) {
            0 -> {
                dispatcher.collect(WrappedCollector(BannerStateCollector(notificationManager, 0), 12))
            }
            else -> {
                WrappedFlow(dispatcher, 29).distinctUntilChanged()
                    .collect(BannerStateCollector(notificationManager, 1))
            }
        }
    }
}
