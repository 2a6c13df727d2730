package app.stream

/** Brings the downloaded content up to date for offline reading. */
interface OfflineSyncManager {
    suspend fun sync()
}
