/*
 * Assembles a NorlaVoScreenshotStore from the log store, replay files, logging state and log
 * dispatcher read from ServiceLocator's lazy holders, plus the AppContext executor.
 */
package app.di3

import callback.AppContext
import norlavo.NorlaVoScreenshotStore

object CompositeProvider : () -> NorlaVoScreenshotStore {
    override fun invoke(): NorlaVoScreenshotStore {
        return NorlaVoScreenshotStore(ServiceLocator.lazyLogStore.value, ServiceLocator.lazyReplayFiles.value, AppContext.getExecutor(), ServiceLocator.lazyLoggingState.value, ServiceLocator.lazyLogDispatcher.value)
    }
}
