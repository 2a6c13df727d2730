package app.bootstrap

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow as roomCreateFlow
import androidx.room.util.performBlocking as roomPerformBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending as roomPerformSuspending
import androidx.sqlite.SQLiteConnection
import java.io.Closeable
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow

/**
 * Runs the generated DAOs' statements on a Room database, blocking, suspending or as a flow that
 * runs again when one of its tables changes, and a few small I/O helpers.
 */
object AppUtils {
    @JvmStatic
    fun <R> performBlocking(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = roomPerformBlocking(db, isReadOnly, inTransaction, block)

    /**
     * The same as performBlocking, under the name some DAOs call it by.
     */
    @JvmStatic
    fun <R> runInTransaction(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = roomPerformBlocking(db, isReadOnly, inTransaction, block)

    @JvmStatic
    suspend fun <R> performSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = roomPerformSuspending(db, isReadOnly, inTransaction, block)

    /**
     * The same as performSuspending, under the name some DAOs call it by.
     */
    @JvmStatic
    suspend fun <R> performTransaction(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = roomPerformSuspending(db, isReadOnly, inTransaction, block)

    /**
     * Runs block in one transaction of db; the statements block runs see one another's writes.
     */
    @JvmStatic
    suspend fun <R> performRead(db: RoomDatabase, block: suspend () -> R): R =
        performInTransactionSuspending(db, block)

    @JvmStatic
    fun <R> createFlow(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        block: (SQLiteConnection) -> R,
    ): Flow<R> = roomCreateFlow(db, inTransaction, tableNames, block)

    @JvmStatic
    fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
            // Nothing to do: the resource is dropped either way.
        }
    }
}
