/*
 * Pairs a database reference with a single video insert adapter.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class VideoDaoHolder(val database: AppDatabase2) {
    val videoAdapter = EntityInsertAdapter(6)
}
