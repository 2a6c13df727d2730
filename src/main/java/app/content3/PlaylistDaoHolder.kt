/*
 * Holds a database reference and one TableAdapter built at construction.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class PlaylistDaoHolder(val database: AppDatabase2) {
    val adapter: TableAdapter = TableAdapter(1)
}
