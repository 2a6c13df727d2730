/*
 * Runs podcast writes through suspending calls. insertAll passes the list to a ConnectionTask of
 * kind 5, and runTransaction wraps the caller's function in a StateMachineLambda that is handed to
 * k4_2.F.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PodcastTransactions(private val database: RoomDatabase) {
    private val tableCache = MultiEntityInsertAdapter(5)

    suspend fun insertAll(list: List<Any?>) {
        // The coroutine suspends only if the call returns COROUTINE_SUSPENDED; otherwise it
        // continues at once.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            suspend { performSuspending(
                database,
                false,
                true,
                { connection ->
                    tableCache.insert(connection,
                    list)
                }
            ) }.startCoroutineUninterceptedOrReturn(it)
        }
    }

    suspend fun runTransaction(function: (Any?) -> Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> {
            suspend { performInTransactionSuspending(database, suspend { suspendCoroutineUninterceptedOrReturn<Any?> { c -> function(c) } }) }.startCoroutineUninterceptedOrReturn(it)
        }
    }
}
