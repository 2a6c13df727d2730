/*
 * Filters a list of item ids down to those that no other download request uses, so callers can
 * treat them as belonging only to the request at timestamp.
 */
package app.download6

import app.content3.DbQueryFunction

internal class DownloadCollector(
    private val timestamp: Long,
    private val itemIds: ArrayList<String>,
    private val manager: DownloadManager2
) {
    /** Collects the ids that no download request other than [timestamp] refers to. */
    suspend fun collect(): ArrayList<String> {
        val downloadDao = manager.database.downloadDao()
        val fileDownloadEntities = ArrayList<String>()
        for (str in itemIds) {
            val db = downloadDao.db
            // Each id gets its own transaction; for ids ["a","b"] where only "b" also has a row
            // from another request, the result is ["a"].
            db.performTransaction(true, false, DbQueryFunction(str, 20)).filter { it.downloadRequestId != timestamp }.let { notModified ->
                if (notModified.isEmpty()) {
                    fileDownloadEntities.add(str)
                }
            }
        }
        return fileDownloadEntities
    }
}
