/*
 * Wraps a carousel collection teaser as a feed collection item and exposes the id and title of its
 * default teaser.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.DefaultCarouselCollectionTeaser

data class Carousel(
    val collectionTeaser: DefaultCarouselCollectionTeaser,
    val description: String?
) : CollectionItem() {
    val teaserId: String = collectionTeaser.defaultCollectionTeaser.id
    val teaserTitle: String = collectionTeaser.defaultCollectionTeaser.title

    /**
     * getTitle returns the teaser id, not teaserTitle.
     */
    override fun getTitle(): String = teaserId
    override fun getContent(): CollectionTeaser = collectionTeaser
}
