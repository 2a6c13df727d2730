package offline

/** One step of an offline sync (articles, editions, podcasts). */
fun interface OfflineSyncTask {
    suspend fun run()
}
