/*
 * Keeps a Room database alongside one EntityInsertAdapter created with the argument 14.
 */
package app.bookmarks

import app.content3.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class BookmarkDatabaseHolder(val database: AppDatabase2) {
    val __entityInsertionAdapterOf: EntityInsertAdapter = EntityInsertAdapter(14)
}
