/*
 * Keeps the database and a MultiEntityInsertAdapter created with argument 15.
 */
package app.audio.track

import app.database.MultiEntityInsertAdapter
import symeza.RoomDatabase

class BookmarkToggleLambda(
    val database: RoomDatabase,

) {
    val insertAdapter = MultiEntityInsertAdapter(15)
}
