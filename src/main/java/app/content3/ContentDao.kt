/*
 * Holds a database handle together with an insert adapter built from a fixed argument.
 */
package app.content3

import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class ContentDao(
    val database : AppDatabase2
) {
    val cache = EntityInsertAdapter(18)
}
