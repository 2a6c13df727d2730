package offline

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.stream.OfflineSyncManager
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker

/** The offline sync manager that runs the sync tasks it is given, in their order. */
class DefaultOfflineSyncManager(private val context: Context) : OfflineSyncManager {
    /** The tasks that a sync runs; MainApplication fills it at start-up. */
    @Volatile
    var tasks: List<OfflineSyncTask> = emptyList()

    override suspend fun sync() {
        for (task in tasks) task.run()
    }

    /**
     * As the first commit's app/background2/BackgroundTask (ID_SCHEDULE_LISKOV_WORK) does: one
     * OfflineDataSyncWorker under the unique name offline-sync-worker, on a connected network;
     * KEEP leaves a pending one in place and drops the new request.
     */
    override fun scheduleSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(OfflineDataSyncWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(OFFLINE_SYNC_WORK, ExistingWorkPolicy.KEEP, request)
    }

    private companion object {
        const val OFFLINE_SYNC_WORK = "offline-sync-worker"
    }
}
