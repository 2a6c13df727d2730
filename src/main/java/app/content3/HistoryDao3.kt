/*
 * Keeps a Room database and an insert adapter built from itself and 11.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class HistoryDao3(val db: AppDatabase2) {
    val adapter: EntityInsertAdapter = EntityInsertAdapter(this, 11)

}
