/*
 * Holds a Room database and a MetricsEntityWriter cache from String keys to ContentSize values.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2
import app.metric.query.MetricsEntityWriter

class ArticleStore(
    val database: AppDatabase2,
) {
    val cache = MetricsEntityWriter<String, ContentSize>(4)
}
