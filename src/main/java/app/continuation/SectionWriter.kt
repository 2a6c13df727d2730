package app.continuation

import androidx.sqlite.SQLiteConnection as SqlConnection

/** Inserts the given items through one of the repository's adapters, chosen by caseIndex. */
class SectionWriter(
    val repository: InsiderSyncRepository,
    val items: List<Any?>,
    val caseIndex: Int,
) : (SqlConnection) -> Unit {
    /**
     * 0 writes through trailerLock, 1 through chapterLock, and any other value through
     * cleanupLock. items is passed on unchanged.
     */
    override fun invoke(conn: SqlConnection) {
        when (caseIndex) {
            0 -> repository.trailerLock.insert(conn, items)
            1 -> repository.chapterLock.insert(conn, items)
            else -> repository.cleanupLock.insert(conn, items)
        }
    }
}
