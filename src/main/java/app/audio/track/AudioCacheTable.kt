/*
 * Pairs the given database with a MultiEntityInsertAdapter built from 18.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter

class AudioCacheTable(val database: RoomDatabase) {
    val helper: MultiEntityInsertAdapter = MultiEntityInsertAdapter(18)
}
