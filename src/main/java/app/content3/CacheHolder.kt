/*
 * Pairs a Room database with an insert adapter built with kind 22.
 */
package app.content3

import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class CacheHolder(
    val db: AppDatabase2
) {
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(22)
}
