/*
 * Immutable value for one feed collection, with its articles, nullable video entries, type and
 * order.
 */
package app.feed

import com.priraro.liskov.core.model.feed.FeedCollectionType

data class FeedCollection(
    val id: String,
    val title: String,
    val description: String?,
    val collectionType: FeedCollectionType,
    val articles: List<Article>,
    val order: Int,
    val videos: ArrayList<Video?>
)
