/*
 * Keeps the Room database given to the constructor and one EntityInsertAdapter built with 26.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2
import app.continuation.EntityInsertAdapter

class CacheDao(__db: AppDatabase2) {
    @JvmField val database: AppDatabase2
    @JvmField val pool: EntityInsertAdapter
    init {
        this.database = __db
        this.pool = EntityInsertAdapter(26)
    }
}
