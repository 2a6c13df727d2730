package app.stream

/** Brings the downloaded content up to date for offline reading. */
interface OfflineSyncManager {
    suspend fun sync()

    /** Asks for a sync once the device is on a network (one pending at a time). */
    fun scheduleSync()
}
