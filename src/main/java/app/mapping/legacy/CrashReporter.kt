/*
 * Sends crash metadata to AppComponent wrapped in a TaskRunner with the fixed argument 18.
 */
package app.mapping.legacy

import app.executor2.AppComponent
import app.log.CrashMetadata
import app.tasks4.TaskRunner

object CrashReporter {
    fun reportCrash(crashMetaData: CrashMetadata) {
        AppComponent.submit(TaskRunner(crashMetaData, 18))
    }
}
