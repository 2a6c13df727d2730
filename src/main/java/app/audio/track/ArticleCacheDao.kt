/*
 * Holds the Room database and an insert adapter built with a fixed argument.
 */
package app.audio.track

import app.database.MultiEntityInsertAdapter
import androidx.room.RoomDatabase

class ArticleCacheDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(25)
}
