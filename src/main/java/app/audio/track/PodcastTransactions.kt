/*
 * Runs podcast writes through suspending calls. insertAll passes the list to a ConnectionTask of
 * kind 5, and runTransaction wraps the caller's function in a StateMachineLambda that is handed to
 * k4_2.F.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter
import app.dispatch3.StateMachineLambda
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PodcastTransactions(private val database: RoomDatabase) {
    private val tableCache = MultiEntityInsertAdapter(5)

    suspend fun insertAll(list: List<Any?>) {
        // The coroutine suspends only if the call returns COROUTINE_SUSPENDED; otherwise it
        // continues at once.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            k4_2.G(
                it,
                database,
                false,
                true,
                ConnectionTask(
                    5,
                    this,
                    list
                )
            )
        }
    }

    suspend fun runTransaction(function: (Any?) -> Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> {
            k4_2.F(database, StateMachineLambda(this, function, null), it)
        }
    }
}
