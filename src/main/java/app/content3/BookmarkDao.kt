/*
 * Keeps a Room database and an insert adapter built with argument 12.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class BookmarkDao(val db: AppDatabase2) {
    val callbacks: EntityInsertAdapter = EntityInsertAdapter(12)

}
