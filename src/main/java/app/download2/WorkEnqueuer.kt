/*
 * Builds a one-time work request for a worker class and tags it. Each optional setting (expedited
 * policy, initial delay, constraints, input merger) is applied only when a value is given. The
 * request is then enqueued as unique work named by the same tag, so existingWorkPolicy decides
 * what happens to work already queued under that tag.
 */
package app.download2

import app.work.Constraints
import app.work.ExistingWorkPolicy
import app.work.InputMerger
import app.work.OneTimeWorkRequestBuilder
import app.work.OutOfQuotaPolicy
import app.work.WorkManager
import java.util.concurrent.TimeUnit

class WorkEnqueuer(
    private val workManager: WorkManager
) {

    @Suppress("LongParameterList")
    fun enqueueWork(
        workerClass: Class<*>,
        tag: String,
        quotaPriority: OutOfQuotaPolicy? = null,
        existingWorkPolicy: ExistingWorkPolicy,
        constraints: Constraints? = null,
        delay: Long = 0,
        inputMerger: InputMerger? = null
    ) {
        val builder = OneTimeWorkRequestBuilder(workerClass)
            .addTag(tag)

        quotaPriority?.let {
            builder.setExpedited(it)
        }

        // Zero or negative delays add no initial delay. The value is in milliseconds.
        if (delay > 0) {
            builder.setInitialDelay(delay, TimeUnit.MILLISECONDS)
        }
        constraints?.let {
            builder.setConstraints(it)
        }

        inputMerger?.let {
            builder.setInputMerger(it)
        }

        // The tag also serves as the unique work name.
        workManager.enqueueUniqueWork(
            tag,
            existingWorkPolicy,
            builder.build()
        )
    }
}
