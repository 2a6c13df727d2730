package offline

import app.stream.OfflineSyncManager

/** The offline sync manager that runs the sync tasks it is given, in their order. */
class DefaultOfflineSyncManager : OfflineSyncManager {
    /** The tasks that a sync runs; MainApplication fills it at start-up. */
    @Volatile
    var tasks: List<OfflineSyncTask> = emptyList()

    override suspend fun sync() {
        for (task in tasks) task.run()
    }
}
