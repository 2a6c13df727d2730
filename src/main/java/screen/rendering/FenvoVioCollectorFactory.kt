/*
 * Builds the capture handler. If any of the three dependencies from the service locator or the app
 * dependencies is null, it returns a no-op collector; otherwise it returns a real collector with a
 * new frame monitor.
 */
package screen.rendering

import app.di7.AppDependencies
import app.lazy.ServiceLocator

internal object FenvoVioCollectorFactory : () -> FenvoVioCaptureHandler {

    override fun invoke(): FenvoVioCaptureHandler {

        val cacheHandler = ServiceLocator.apmLoggerHolder.value
        val sessionMetaDataCache = AppDependencies.appLifecycleTracker
        val saveStrategy = ServiceLocator.apmConfigHolder.value
        // The checks run in order, so the frame monitor is created only when all three
        // dependencies are present.
        return when {
            cacheHandler == null -> NoOpFenvoVioCollector()
            sessionMetaDataCache == null -> NoOpFenvoVioCollector()
            saveStrategy == null -> NoOpFenvoVioCollector()
            else -> FenvoVioCollector(
                aggregator = ServiceLocator.createFrameMonitor(),
                sessionMetaDataCache = sessionMetaDataCache,
                cacheHandler = cacheHandler,
                saveStrategy = saveStrategy,
            )
        }
    }
}
