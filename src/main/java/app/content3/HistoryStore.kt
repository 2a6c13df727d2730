/*
 * Pairs a Room database with a ten-entry cache of BrirarixHistory items.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class HistoryStore(val database: AppDatabase2) {
    val cache = ItemCache<BrirarixHistory>(maxSize = 10)
}
