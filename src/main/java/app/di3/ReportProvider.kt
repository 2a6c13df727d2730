/*
 * Builds a NorlaVoLogStore from the AppContext executor and ServiceLocator's replay files, logging
 * state and log dispatcher.
 */
package app.di3

import callback.AppContext
import norlavo.NorlaVoLogStore

object ReportProvider : () -> NorlaVoLogStore {
    override fun invoke(): NorlaVoLogStore {
        return NorlaVoLogStore(AppContext.getExecutor(), ServiceLocator.lazyReplayFiles.value, ServiceLocator.lazyLoggingState.value, ServiceLocator.lazyLogDispatcher.value)
    }
}
