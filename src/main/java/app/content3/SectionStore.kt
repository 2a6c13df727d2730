/*
 * Holds a Room database and a section-list cache, a ConfigHolder with an EntityInsertAdapter
 * reducer and a MetricsEntityWriter interceptor.
 */
package app.content3

import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2
import app.metric.query.MetricsEntityWriter
import anr.ConfigHolder

class SectionStore(
    val database: AppDatabase2,
) {
    val sectionCache = ConfigHolder<List<SectionResponse>, Unit>(
        reducer = EntityInsertAdapter(29),
        interceptor = MetricsEntityWriter<Unit, List<SectionResponse>>(5)
    )
}
