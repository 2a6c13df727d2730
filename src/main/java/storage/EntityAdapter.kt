/*
 * Writes the rows of the feed collections' own tables for their DAO (FeedCollectionDao_Impl),
 * chosen by kind: 5 a collection's article (feed_collection_articles; its recommender metadata
 * and tag segments stored as JSON text through the DAO's converters), 6 a collection's video
 * (feed_collection_videos), 7 a collection (feed_collections). A row of the same key is replaced;
 * an order id of 0 lets the table number the row.
 */
package storage

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.feed.storage.FeedCollectionDao_Impl
import feed.collection.FeedCollectionArticleEntity
import feed.collection.FeedCollectionEntity
import feed.collection.FeedCollectionVideoEntity

class EntityAdapter(val owner: FeedCollectionDao_Impl?, val kind: Int) : EntityInsertAdapter<Any>() {

    constructor(kind: Int) : this(null, kind)

    override fun createQuery(): String = when (kind) {
        5 -> "INSERT OR REPLACE INTO `feed_collection_articles` (`order_id`,`collection_id`,`article_id`,`article_teg_id`,`position_in_collection`,`recommender_metadata`,`piy_tag_segments`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `feed_collection_videos` (`order_id`,`collection_id`,`video_id`,`position_in_collection`) VALUES (nullif(?, 0),?,?,?)"
        else -> "INSERT OR REPLACE INTO `feed_collections` (`id`,`title`,`description`,`collection_type`,`order`,`updated_at`) VALUES (?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            5 -> {
                val article = entity as FeedCollectionArticleEntity
                val dao = checkNotNull(owner)
                statement.bindLong(1, article.orderId)
                statement.bindText(2, article.collectionId)
                statement.bindText(3, article.articleId)
                statement.bindText(4, article.articleTegId)
                statement.bindLong(5, article.positionInCollection.toLong())
                val metadata = article.recommenderMetadata?.let { dao.__recommenderMetadataConverter.value.adapter.toJson(it) }
                if (metadata == null) statement.bindNull(6) else statement.bindText(6, metadata)
                val segments = article.piyTagSegments?.let { dao.__tagListConverter.value.adapter.toJson(it) }
                if (segments == null) statement.bindNull(7) else statement.bindText(7, segments)
            }
            6 -> {
                val video = entity as FeedCollectionVideoEntity
                statement.bindLong(1, video.orderId)
                statement.bindText(2, video.collectionId)
                statement.bindText(3, video.videoId)
                statement.bindLong(4, video.positionInCollection.toLong())
            }
            else -> {
                val collection = entity as FeedCollectionEntity
                statement.bindText(1, collection.id)
                statement.bindText(2, collection.title)
                val description = collection.description
                if (description == null) statement.bindNull(3) else statement.bindText(3, description)
                statement.bindText(4, collection.collectionType.name)
                statement.bindLong(5, collection.order.toLong())
                statement.bindLong(6, collection.updatedAt)
            }
        }
    }
}
