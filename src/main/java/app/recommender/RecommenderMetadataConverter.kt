/*
 * A type converter of the app database: the recommender's metadata of an article in a feed
 * collection (feed_collection_articles.recommender_metadata), kept as JSON text.
 */
package app.recommender

import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecommenderMetadataConverter(moshi: Moshi) {
    val adapter: JsonAdapter<FeedCollectionArticleRecommenderMetadata> =
        moshi.adapter(FeedCollectionArticleRecommenderMetadata::class.java)
}
