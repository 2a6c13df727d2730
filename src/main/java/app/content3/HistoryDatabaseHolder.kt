/*
 * Holds a reference to a Room database and nothing else.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class HistoryDatabaseHolder(val db: AppDatabase2) {
}
