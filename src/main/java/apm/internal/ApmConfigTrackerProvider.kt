/*
 * Supplies a factory that builds a FrameTrimmingHandler only when both a session metadata handler
 * and the lazily created jank frame cache handler are present; otherwise the factory returns null.
 */
package apm.internal

import app.features3.ServiceLocator
import app.rendering.cache.FrameTrimmingHandler

object ApmConfigTrackerProvider {

    val instance: () -> FrameTrimmingHandler? = {
        ServiceLocator.getSessionMetaDataHandler()?.let { sessionMetaDataHandler ->
            AppModules.coreTracker.value?.let { jankFrameCacheHandler ->
                FrameTrimmingHandler(
                    jankFrameCacheHandler = jankFrameCacheHandler,
                    apmConfig = ServiceLocator.getApmConfigurationProvider(),
                    sessionMetaDataHandler = sessionMetaDataHandler,
                )
            }
        }
    }
}
