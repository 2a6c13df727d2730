package app.content3

import analytics6.StateBlock
import app.bootstrap.AppUtils
import app.continuation.CoroutineBlock
import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class EntityTransactions(
    val db: AppDatabase2
) {
    /**
     * One adapter is created with the instance and kept for its lifetime.
     */
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(23)

    suspend fun insertAll(list: List<*>): Unit {
        AppUtils.performTransaction(
            this.db,
            false,
            true,
            StateBlock(19, this, list)
        )
    }

    /**
     * Unlike insertAll, this goes through performRead rather than performTransaction.
     */
    suspend fun runInTransaction(function: Function1<*, *>): Unit {
        AppUtils.performRead(
            this.db,
            CoroutineBlock(
                this, function, null
            ))
    }
}
