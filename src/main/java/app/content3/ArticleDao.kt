/*
 * Holds a Room database handle and an EntityAdapter built with the argument 3.
 */
package app.content3

import storage.EntityAdapter
import androidx.room.RoomDatabase as AppDatabase2

class ArticleDao(val database: AppDatabase2) {

    val adapter: EntityAdapter = EntityAdapter(3)
}
