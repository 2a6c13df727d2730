/*
 * Writes a feed's sections to the database in two suspending steps. A block built from feedId runs
 * first. Then each section is copied with feedId as its composite id, and the copies go through
 * the shared insert adapter.
 */
package app.events

import androidx.room.util.performSuspending
import app.cache.entity.PodcastsFeedSectionEntity
import app.continuation.EntityInsertAdapter
import app.coroutines10.AppDatabase2

class EventStore(val database: AppDatabase2) {
    val cache = EntityInsertAdapter<PodcastsFeedSectionEntity>(10)

    suspend fun saveEvents(feedId: Boolean, feedSections: List<PodcastsFeedSectionEntity>) {
        // The false and true arguments make this a write inside its own transaction. It finishes
        // and commits before the second transaction below inserts the copies.
        performSuspending(database, false, true, FeedSectionsBlock(feedId, 1))
        // Every section is stored again under the given composite id
        val availableSections = feedSections.map { section ->
            PodcastsFeedSectionEntity(
                id = section.id,
                dataCompositeId = feedId,
                type = section.type,
                sectionOrder = section.sectionOrder,
                updatedAt = section.updatedAt,
                payloadJson = section.payloadJson
            )
        }
        performSuspending(database, false, true) { connection ->
            cache.insert(connection, availableSections)
        }
    }
}
