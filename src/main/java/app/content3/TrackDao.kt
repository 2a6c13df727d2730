/*
 * Exposes suspend entry points for reading and writing VideoEntity rows. Each one hands a block
 * built over this dao to DbRunner together with the database.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2
import app.video.db.VideoEntity
import daoimpl.BoundInsertAdapter
import daoimpl.ConverterFactory
import daoimpl.TransactionBlock
import dbexec.DbRunner

class TrackDao(val database: AppDatabase2) {
    val sourcesConverter: Lazy<Any?> = lazy(ConverterFactory(database, 12))
    val tagsConverter: Lazy<Any?> = lazy(ConverterFactory(database, 13))
    /**
     * HistoryInsertAction writes with insertAdapter in mode 0, which is what insertAll passes, and
     * with tableAdapter in any other mode.
     */
    val insertAdapter: BoundInsertAdapter = BoundInsertAdapter(this, 3)
    val tableAdapter: TableAdapter = TableAdapter(7)

    suspend fun findById(id: String): Any? {
        val query = TrackQuery(id, this, 1)
        return DbRunner.runSuspending(database, true, false, query)
    }

    suspend fun insert(video: VideoEntity) {
        DbRunner.runSuspending(database, false, true, DaoCallback(13, this, video))
    }

    suspend fun insertAll(items: ArrayList<Any?>) {
        DbRunner.runSuspending(database, false, true, HistoryInsertAction(this, items, 0))
    }

    suspend fun withTransaction(block: Function1<Any?, Any?>) {
        // Goes through DbRunner.runInTransaction rather than runSuspending, wrapping block in a
        // TransactionBlock over this dao.
        DbRunner.runInTransaction(database, TransactionBlock(this, block, null))
    }
}
