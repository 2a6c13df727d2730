/*
 * Collection item wrapping a most-popular teaser. It exposes its default teaser's id and title,
 * returns the id from getTitle and the wrapped teaser from getContent.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MostPopularCollectionTeaser

data class MostPopular(
    val collectionTeaser: MostPopularCollectionTeaser,
    val description: String?
) : CollectionItem() {
    val teaserId: String = collectionTeaser.defaultCollectionTeaser.id
    val teaserTitle: String = collectionTeaser.defaultCollectionTeaser.title

    override fun getTitle(): String = teaserId
    override fun getContent(): CollectionTeaser = collectionTeaser
}
