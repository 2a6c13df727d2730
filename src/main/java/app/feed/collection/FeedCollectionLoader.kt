/*
 * Loads every feed collection with its articles from an open SqlConnection and returns them as
 * FeedCollectionInfo, in ascending `order`. The collection query is stepped twice. The first pass
 * creates an empty list for each distinct id, then FeedCollectionDao.loadCollectionArticles fills
 * those lists. The second pass builds each entity and pairs it with its list. Both kinds run the
 * same steps.
 */
package app.feed.collection

import androidx.collection.ArrayMap
import app.sqlite.SqlConnection
import androidx.room.util.CursorUtil
import feed.collections.FeedCollectionArticleInfo
import feed.collections.FeedCollectionEntity
import feed.collections.FeedCollectionInfo

class FeedCollectionLoader(val dao: FeedCollectionDao, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val result = java.util.ArrayList<FeedCollectionInfo>()
            val connection = p1 as SqlConnection
            // SELECT * is read by column name, so getColumnIndexOrThrow fails at once if any of
            // the six columns is missing.
            val stmt = connection.prepare("SELECT * FROM feed_collections ORDER BY `order` ASC")
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow(stmt, "id")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(stmt, "title")
                val descriptionIndex = CursorUtil.getColumnIndexOrThrow(stmt, "description")
                val typeIndex = CursorUtil.getColumnIndexOrThrow(stmt, "collection_type")
                val orderIndex = CursorUtil.getColumnIndexOrThrow(stmt, "order")
                val updatedAtIndex = CursorUtil.getColumnIndexOrThrow(stmt, "updated_at")
                val map = ArrayMap<String, Any?>()
                while (stmt.step()) {
                    val tmpKey = stmt.getText(idIndex)
                    // Only the first occurrence of an id creates a list, and later rows with the
                    // same id reuse it.
                    if (!map.containsKey(tmpKey)) map.put(tmpKey, java.util.ArrayList<FeedCollectionArticleInfo>())
                }
                stmt.reset()
                // This must run between the two passes: it fills the lists in place, and the reset
                // above lets the second pass reread the same rows.
                dao.loadCollectionArticles(connection, map)
                while (stmt.step()) {
                    val tmpId = stmt.getText(idIndex)
                    val tmpTitle = stmt.getText(titleIndex)
                    val tmpDescription = if (stmt.isNull(descriptionIndex)) null else stmt.getText(descriptionIndex)
                    // An unrecognized collection_type throws here and aborts the whole load once
                    // finally has closed the statement.
                    val tmpCollectionType = FeedCollectionDao.toFeedCollectionType(stmt.getText(typeIndex))
                    // order is stored as a long and narrowed to Int, so values outside the Int
                    // range wrap.
                    val tmpOrder = stmt.getLong(orderIndex).toInt()
                    val tmpUpdatedAt = stmt.getLong(updatedAtIndex)
                    val feedCollectionEntity = FeedCollectionEntity(tmpId, tmpTitle, tmpDescription, tmpCollectionType, tmpOrder, tmpUpdatedAt)
                    // getValue cannot miss, because the first pass put a list under every id that
                    // the query returns.
                    val v = map.getValue(stmt.getText(idIndex)) as List<FeedCollectionArticleInfo>
                    result.add(FeedCollectionInfo(feedCollectionEntity, v))
                }
            } finally {
                stmt.close()
            }
            // An empty table gives an empty list, since loadCollectionArticles returns at once on
            // an empty map.
            result
        }
        else -> {
            // Any kind other than 0 repeats branch 0 step for step.
            val result = java.util.ArrayList<FeedCollectionInfo>()
            val connection = p1 as SqlConnection
            val stmt = connection.prepare("SELECT * FROM feed_collections ORDER BY `order` ASC")
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow(stmt, "id")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(stmt, "title")
                val descriptionIndex = CursorUtil.getColumnIndexOrThrow(stmt, "description")
                val typeIndex = CursorUtil.getColumnIndexOrThrow(stmt, "collection_type")
                val orderIndex = CursorUtil.getColumnIndexOrThrow(stmt, "order")
                val updatedAtIndex = CursorUtil.getColumnIndexOrThrow(stmt, "updated_at")
                val map = ArrayMap<String, Any?>()
                while (stmt.step()) {
                    val tmpKey = stmt.getText(idIndex)
                    if (!map.containsKey(tmpKey)) map.put(tmpKey, java.util.ArrayList<FeedCollectionArticleInfo>())
                }
                stmt.reset()
                dao.loadCollectionArticles(connection, map)
                while (stmt.step()) {
                    val tmpId = stmt.getText(idIndex)
                    val tmpTitle = stmt.getText(titleIndex)
                    val tmpDescription = if (stmt.isNull(descriptionIndex)) null else stmt.getText(descriptionIndex)
                    val tmpCollectionType = FeedCollectionDao.toFeedCollectionType(stmt.getText(typeIndex))
                    val tmpOrder = stmt.getLong(orderIndex).toInt()
                    val tmpUpdatedAt = stmt.getLong(updatedAtIndex)
                    val feedCollectionEntity = FeedCollectionEntity(tmpId, tmpTitle, tmpDescription, tmpCollectionType, tmpOrder, tmpUpdatedAt)
                    val v = map.getValue(stmt.getText(idIndex)) as List<FeedCollectionArticleInfo>
                    result.add(FeedCollectionInfo(feedCollectionEntity, v))
                }
            } finally {
                stmt.close()
            }
            result
        }
    }
}
