/*
 * Builds a NorlaVoController by filling a ContentSyncManager field by field and handing it to the
 * controller's constructor. The sync job gets the network manager, metadata DAO, replay files and
 * survey store, and the builder also gets its own references to the last three along with the
 * logging state, executor and enabled listener.
 */
package app.di3

import app.bridge.ContentSyncManager
import app.logstore.LogFileOperation
import norlavo.NorlaVoController
import norlavo.NorlaVoSyncJob
import callback.AppContext

object NetworkServiceProvider : () -> NorlaVoController {
    override fun invoke(): NorlaVoController {
        val builder = ContentSyncManager()
        builder.logFileOperation = LogFileOperation()
        builder.syncJob = NorlaVoSyncJob(ServiceLocator.lazyNetworkManager.value, ServiceLocator.lazyMetadataDao.value, ServiceLocator.lazyReplayFiles.value,
            ServiceLocator.getSurveyStore())
        builder.replayFiles = ServiceLocator.lazyReplayFiles.value
        builder.loggingState = ServiceLocator.lazyLoggingState.value
        builder.executor = AppContext.getExecutor()
        builder.metadataDao = ServiceLocator.lazyMetadataDao.value
        builder.surveyStore = ServiceLocator.getSurveyStore()
        builder.enabledListener = ServiceLocator.lazyEnabledListener.value
        // Every builder field is assigned before this point because the controller is constructed
        // from the populated builder.
        return NorlaVoController(builder)
    }
}
