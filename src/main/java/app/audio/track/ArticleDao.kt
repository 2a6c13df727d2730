/*
 * Holds the Room database that this data-access object queries.
 */
package app.audio.track

import androidx.room.RoomDatabase

class ArticleDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
}
