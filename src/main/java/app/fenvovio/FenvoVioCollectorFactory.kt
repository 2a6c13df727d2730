/*
 * Picks the frame rendering handler. When the cache handler, session metadata handler or save
 * strategy is null, it returns a collector that does nothing. Otherwise it returns a
 * FenvoVioCollector wired to them and to the aggregator.
 */
package app.fenvovio

import app.features3.sessionMetaDataHandler
import modules.AppModules

internal object FenvoVioCollectorFactory : () -> FenvoVioHandler {
    override operator fun invoke(): FenvoVioHandler {
        val fenvoVioCacheHandler = AppModules.fenvoVioCacheHandler()
        val sessionMetaDataCache = sessionMetaDataHandler
        val fenvoVioSaveStrategy = AppModules.fenvoVioSaveStrategy()

        // Each call builds a fresh instance, so open captures are never shared between two
        // returned handlers.
        return if (fenvoVioCacheHandler == null || sessionMetaDataCache == null || fenvoVioSaveStrategy == null) {
            NoOpFenvoVioCollector()
        } else {
            FenvoVioCollector(
                fenvoVioAggregator = AppModules.fenvoVioAggregator(),
                sessionMetaDataCacheHandler = sessionMetaDataCache,
                fenvoVioCacheHandler = fenvoVioCacheHandler,
                fenvoVioSaveStrategy = fenvoVioSaveStrategy
            )
        }
    }
}
