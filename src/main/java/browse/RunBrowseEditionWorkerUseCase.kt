package browse

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.logging.Logger
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker
import java.util.concurrent.CancellationException

/**
 * Starts the prefetch of the past editions that the browse-editions screen lists, as the weekly
 * view model asks for it when it starts (the decompiled app.coroutine4.EditionLoadCoroutine's
 * variant 5): unless one is still pending, one BrowseEditionPrefetchWorker (unique, KEEP). A
 * failure is logged.
 */
class RunBrowseEditionWorkerUseCase(private val workManager: () -> WorkManager) {
    suspend operator fun invoke() {
        try {
            val manager = workManager()
            val state = manager.getWorkInfosForUniqueWork(BROWSE_EDITION_PREFETCH_WORK).get().firstOrNull()?.state
            if (state != WorkInfo.State.ENQUEUED && state != WorkInfo.State.RUNNING && state != WorkInfo.State.BLOCKED) {
                Logger.debug("Prefetch: Executing worker...")
                val request = OneTimeWorkRequest.Builder(BrowseEditionPrefetchWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag("browse-edition-prefetch-collection-worker")
                    .build()
                manager.enqueueUniqueWork(BROWSE_EDITION_PREFETCH_WORK, ExistingWorkPolicy.KEEP, request).result.get()
            } else {
                Logger.debug("Prefetch: worker still running")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Browse editions prefetch could not be requested")
        }
    }

    private companion object {
        const val BROWSE_EDITION_PREFETCH_WORK = "BrowseEditionPrefetchWorker"
    }
}
