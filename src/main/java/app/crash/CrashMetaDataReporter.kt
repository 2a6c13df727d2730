/*
 * Wraps the metadata in a type-13 TaskRunner and hands it to BackgroundExecutor, returning without
 * waiting.
 */
package app.crash

import app.crashreport.CrashMetadata
import executor.BackgroundExecutor
import app.runnables.TaskRunner

/**
 * Hands a [CrashMetadata] to the background executor for reporting.
 */
object CrashMetaDataReporter {

    fun reportCrashMetaData(crashMetaData: CrashMetadata) {
        val taskRunner = TaskRunner(crashMetaData, 13)

        BackgroundExecutor.execute(taskRunner)
    }

}
