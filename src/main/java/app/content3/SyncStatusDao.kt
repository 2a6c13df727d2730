package app.content3

import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class SyncStatusDao(val db: AppDatabase2) {
    /**
     * Built once per DAO instance and held for its lifetime.
     */
    val adapter: EntityInsertAdapter = EntityInsertAdapter(28)

}
