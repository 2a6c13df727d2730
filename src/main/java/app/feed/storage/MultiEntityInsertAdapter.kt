/*
 * Binds one feed collection article or one video into a prepared insert, chosen by kind. Kind 0
 * writes the feed_collection_articles table, and every other kind writes videos. c supplies the
 * SQL, and a binds the values by 1-based position, which must stay in the column order that c
 * lists. List and metadata fields are first turned into strings by converters read from owner. A
 * null field goes through v, while a present one goes through V.
 */
package app.feed.storage

import feed.collection.FeedCollectionArticleEntity
import feed.video.VideoEntity

class MultiEntityInsertAdapter(
    val owner: FeedCollectionDao_Impl,
    val kind: Int
) : gv.e_2<Any>() {

    /**
     * On a key conflict, article rows are replaced with the new values but existing video rows are
     * kept and the new one is dropped. In the article insert, nullif turns a bound orderId of 0
     * into NULL.
     */
    override fun c(): String =
        if (kind != 0) {
            "INSERT OR IGNORE INTO `videos` (`id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        } else {
            "INSERT OR REPLACE INTO `feed_collection_articles` (`order_id`,`collection_id`,`article_id`,`article_teg_id`,`position_in_collection`,`recommender_metadata`,`piy_tag_segments`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        }

    /**
     * Kind 0 must always receive a FeedCollectionArticleEntity and other kinds a VideoEntity. Any
     * other value throws ClassCastException.
     */
    override fun a(stmt: wv.c_2, value: Any) {
        when (kind) {
            0 -> {
                val feedCollectionArticleEntity = value as FeedCollectionArticleEntity
                // An orderId of 0 bound here is stored as NULL by the nullif in c.
                stmt.s(1, feedCollectionArticleEntity.orderId)
                stmt.V(2, feedCollectionArticleEntity.collectionId)
                stmt.V(3, feedCollectionArticleEntity.articleId)
                stmt.V(4, feedCollectionArticleEntity.articleTegId)
                stmt.s(5, feedCollectionArticleEntity.positionInCollection)
                val recommenderMetadata = feedCollectionArticleEntity.recommenderMetadata
                val recommenderMetadataConverter = owner.recommenderMetadataConverter.value
                // A null recommenderMetadata skips the converter entirely, so column 6 goes
                // through v.
                val encode: String? = if (recommenderMetadata == null) {
                    null
                } else {
                    recommenderMetadataConverter.adapter.f(recommenderMetadata)
                }
                if (encode == null) {
                    stmt.v(6)
                } else {
                    stmt.V(6, encode)
                }
                // The piy tag segments share the same tag list converter that videos use for their
                // tags.
                val pIYTagSegments = feedCollectionArticleEntity.piyTagSegments
                val tagListConverter = owner.tagListConverter.value
                val encode2: String? = if (pIYTagSegments == null) {
                    null
                } else {
                    tagListConverter.adapter.f(pIYTagSegments)
                }
                if (encode2 == null) {
                    stmt.v(7)
                } else {
                    stmt.V(7, encode2)
                }
            }
            else -> {
                // The sixteen bindings below follow the videos column list in c, from id through
                // updated_at.
                val videoEntity = value as VideoEntity
                stmt.V(1, videoEntity.id)
                stmt.V(2, videoEntity.title)
                stmt.V(3, videoEntity.description)
                stmt.s(4, videoEntity.duration)
                stmt.V(5, videoEntity.poster)
                stmt.V(6, videoEntity.thumbnail)
                val sources = videoEntity.sources
                val sourceListConverter = owner.sourceListConverter.value
                // Null sources skip the converter, and column 7 then goes through v.
                val encode3: String? = if (sources == null) {
                    null
                } else {
                    sourceListConverter.adapter.f(sources)
                }
                if (encode3 == null) {
                    stmt.v(7)
                } else {
                    stmt.V(7, encode3)
                }
                val tags = videoEntity.tags
                val tagListConverter = owner.tagListConverter.value
                val encode4: String? = if (tags == null) {
                    null
                } else {
                    tagListConverter.adapter.f(tags)
                }
                if (encode4 == null) {
                    stmt.v(8)
                } else {
                    stmt.V(8, encode4)
                }
                stmt.s(9, videoEntity.manifestUrlTtl)
                // The boolean is stored as a number: a live video binds 1 and any other binds 0.
                stmt.s(10, if (videoEntity.isLive) 1 else 0.toLong())
                stmt.V(11, videoEntity.contentType)
                val publishedAt = videoEntity.publishedAt
                // Only publishedAt among the plain video fields is nullable, so only it takes the
                // v branch.
                if (publishedAt == null) {
                    stmt.v(12)
                } else {
                    stmt.V(12, publishedAt)
                }
                stmt.V(13, videoEntity.url)
                stmt.V(14, videoEntity.key)
                stmt.s(15, videoEntity.fetchedAt)
                stmt.s(16, videoEntity.updatedAt)
            }
        }
    }
}
