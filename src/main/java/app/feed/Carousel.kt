/*
 * Feed section that wraps a carousel collection teaser and takes its id and title from that
 * teaser's default collection teaser.
 */
package app.feed

import app.collection.teaser.DefaultCarouselCollectionTeaser

data class Carousel(val collectionTeaser: DefaultCarouselCollectionTeaser, val description: String?) : FeedSection() {
    override val id = collectionTeaser.defaultCollectionTeaser.id
    val title = collectionTeaser.defaultCollectionTeaser.title
    override fun teaser() = collectionTeaser

    /**
     * The hash mixes only the teaser and the description, and a null description adds 0.
     */
    override fun hashCode(): Int {
        var result = collectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
