/*
 * Binds one feed collection article or one video into a prepared insert, chosen by kind. Kind 0
 * writes the feed_collection_articles table, and every other kind writes videos. c supplies the
 * SQL, and a binds the values by 1-based position, which must stay in the column order that c
 * lists. List and metadata fields are first turned into strings by converters read from owner. A
 * null field goes through v, while a present one goes through V.
 */
package app.feed.storage

import feed.collection.FeedCollectionArticleEntity
import app.video.db.VideoEntity
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class MultiEntityInsertAdapter(
    val owner: FeedCollectionDao_Impl,
    val kind: Int
) : EntityInsertAdapter<Any>() {

    /**
     * On a key conflict, article rows are replaced with the new values but existing video rows are
     * kept and the new one is dropped. In the article insert, nullif turns a bound orderId of 0
     * into NULL.
     */
    override fun createQuery(): String =
        if (kind != 0) {
            "INSERT OR IGNORE INTO `videos` (`id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        } else {
            "INSERT OR REPLACE INTO `feed_collection_articles` (`order_id`,`collection_id`,`article_id`,`article_teg_id`,`position_in_collection`,`recommender_metadata`,`piy_tag_segments`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        }

    /**
     * Kind 0 must always receive a FeedCollectionArticleEntity and other kinds a VideoEntity. Any
     * other value throws ClassCastException.
     */
    override fun bind(stmt: SQLiteStatement, value: Any) {
        when (kind) {
            0 -> {
                val feedCollectionArticleEntity = value as FeedCollectionArticleEntity
                // An orderId of 0 bound here is stored as NULL by the nullif in c.
                stmt.bindLong(1, feedCollectionArticleEntity.orderId)
                stmt.bindText(2, feedCollectionArticleEntity.collectionId)
                stmt.bindText(3, feedCollectionArticleEntity.articleId)
                stmt.bindText(4, feedCollectionArticleEntity.articleTegId)
                stmt.bindLong(5, feedCollectionArticleEntity.positionInCollection.toLong())
                val recommenderMetadata = feedCollectionArticleEntity.recommenderMetadata
                val recommenderMetadataConverter = owner.__recommenderMetadataConverter.value
                // A null recommenderMetadata skips the converter entirely, so column 6 goes
                // through v.
                val encode: String? = if (recommenderMetadata == null) {
                    null
                } else {
                    recommenderMetadataConverter.adapter.toJson(recommenderMetadata)
                }
                if (encode == null) {
                    stmt.bindNull(6)
                } else {
                    stmt.bindText(6, encode)
                }
                // The piy tag segments share the same tag list converter that videos use for their
                // tags.
                val pIYTagSegments = feedCollectionArticleEntity.piyTagSegments
                val tagListConverter = owner.__tagListConverter.value
                val encode2: String? = if (pIYTagSegments == null) {
                    null
                } else {
                    tagListConverter.adapter.toJson(pIYTagSegments)
                }
                if (encode2 == null) {
                    stmt.bindNull(7)
                } else {
                    stmt.bindText(7, encode2)
                }
            }
            else -> {
                // The sixteen bindings below follow the videos column list in c, from id through
                // updated_at.
                val videoEntity = value as VideoEntity
                stmt.bindText(1, videoEntity.id)
                stmt.bindText(2, videoEntity.title)
                stmt.bindText(3, videoEntity.description)
                stmt.bindLong(4, videoEntity.duration)
                stmt.bindText(5, videoEntity.poster)
                stmt.bindText(6, videoEntity.thumbnail)
                val sources = videoEntity.sources
                val sourceListConverter = owner.__sourceListConverter.value
                // Null sources skip the converter, and column 7 then goes through v.
                val encode3: String? = if (sources == null) {
                    null
                } else {
                    sourceListConverter.adapter.toJson(sources)
                }
                if (encode3 == null) {
                    stmt.bindNull(7)
                } else {
                    stmt.bindText(7, encode3)
                }
                val tags = videoEntity.tags
                val tagListConverter = owner.__tagListConverter.value
                val encode4: String? = if (tags == null) {
                    null
                } else {
                    tagListConverter.adapter.toJson(tags)
                }
                if (encode4 == null) {
                    stmt.bindNull(8)
                } else {
                    stmt.bindText(8, encode4)
                }
                stmt.bindLong(9, videoEntity.manifestUrlTtl)
                // The boolean is stored as a number: a live video binds 1 and any other binds 0.
                stmt.bindLong(10, if (videoEntity.isLive) 1 else 0.toLong())
                stmt.bindText(11, videoEntity.contentType)
                val publishedAt = videoEntity.publishedAt
                // Only publishedAt among the plain video fields is nullable, so only it takes the
                // v branch.
                if (publishedAt == null) {
                    stmt.bindNull(12)
                } else {
                    stmt.bindText(12, publishedAt)
                }
                stmt.bindText(13, videoEntity.url)
                stmt.bindText(14, videoEntity.key)
                stmt.bindLong(15, videoEntity.fetchedAt)
                stmt.bindLong(16, videoEntity.updatedAt)
            }
        }
    }
}
