/*
 * Pairs the given database with a MultiEntityInsertAdapter built from 12.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter

class FeedCacheTable(val database: RoomDatabase) {

    val helper: MultiEntityInsertAdapter = MultiEntityInsertAdapter(12)
}
