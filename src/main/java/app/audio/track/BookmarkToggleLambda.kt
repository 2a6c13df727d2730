/*
 * Keeps the database and a MultiEntityInsertAdapter created with argument 15.
 */
package app.audio.track

import app.database.MultiEntityInsertAdapter
import androidx.room.RoomDatabase

class BookmarkToggleLambda(
    val database: RoomDatabase,

) {
    val insertAdapter = MultiEntityInsertAdapter(15)
}
