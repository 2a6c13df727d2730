/*
 * Holds one feed collection: id, title, nullable description, collection type, articles and order.
 */
package app.feed3

import com.priraro.liskov.core.model.feed.FeedCollectionType

data class FeedCollection(
    val id: String,
    val title: String,
    val description: String?,
    val collectionType: FeedCollectionType,
    val articles: List<FeedArticle>,
    val order: Int
)
