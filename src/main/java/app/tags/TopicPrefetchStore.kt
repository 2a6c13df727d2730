package app.tags

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.content3.QueryAction
import app.topic.TagTopicRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The topic prefetch's topic store (app.prefetch.TopicPrefetcher's ids use case and topic
 * repository; the first commit's, R8-merged into app.coroutine3.AppServices and its
 * TopicCacheLambda, stands nowhere): a topic and its first page of articles, fetched through
 * [source] and kept in the app database's tags and tag_articles tables, and the time of its last
 * prefetch (tags.prefetched_at).
 */
class TopicPrefetchStore(
    private val source: TagPageSource,
    private val database: RoomDatabase,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /** The ids of the topic's first page of articles, fetched and kept with the topic (in place of what it kept before). */
    suspend fun execute(request: TagTopicRequest): List<String> {
        val topic = source.topic(request.tagId, null)
        val ids = topic.tagCollection?.collection?.itemIds.orEmpty().map { it.id }
        performSuspending(database, false, true) { connection ->
            // A topic kept before is updated in place (not replaced), so the rows that refer to it
            // and its prefetch time stay.
            val now = System.currentTimeMillis()
            for (sql in listOf(
                "UPDATE tags SET name = ?1, description = ?2, slug = ?3, image_url = ?4, brand = ?5, updated_at = ?6 WHERE id = ?7",
                "INSERT OR IGNORE INTO tags (name, description, slug, image_url, brand, updated_at, id) VALUES (?1, ?2, ?3, ?4, ?5, ?6, ?7)",
            )) {
                connection.prepare(sql).use {
                    it.bindText(1, topic.title)
                    it.bindText(2, topic.description)
                    it.bindText(3, topic.slug)
                    topic.imageUrl?.let { url -> it.bindText(4, url) } ?: it.bindNull(4)
                    it.bindText(5, topic.brand.name)
                    it.bindLong(6, now)
                    it.bindText(7, request.tagId)
                    it.step()
                }
            }
            QueryAction(request.tagId, 17).invoke(connection)
            ids.forEachIndexed { index, id ->
                connection.prepare("INSERT OR REPLACE INTO tag_articles (tag_id, article_id, `index`, prev_page, next_page) VALUES (?, ?, ?, NULL, 2)").use {
                    it.bindText(1, request.tagId)
                    it.bindText(2, id)
                    it.bindLong(3, index.toLong())
                    it.step()
                }
            }
        }
        return ids
    }

    /** When the topic [tagId] was last prefetched; 0 for never. */
    suspend fun prefetchedAt(tagId: String): Long =
        performSuspending(database, true, false) { connection -> QueryAction(tagId, 20).invoke(connection) as Long? } ?: 0L

    /** Records now as the topic [tagId]'s prefetch time. */
    suspend fun markPrefetched(tagId: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE tags SET prefetched_at = ? WHERE id = ?").use {
                it.bindLong(1, System.currentTimeMillis())
                it.bindText(2, tagId)
                it.step()
            }
        }
    }
}
