/*
 * Keeps a database handle and a MultiEntityInsertAdapter built with 4, and exposes no methods.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter

class SubscriptionStore(private val database: RoomDatabase) {
    private val tableCache = MultiEntityInsertAdapter(4)
}
