/*
 * Feed section wrapping a most-read collection teaser, taking its id and title from the teaser's
 * default teaser.
 */
package app.feed

import app.collection.teaser.MostReadCollectionTeaser

data class MostRead(
    val collectionTeaser: MostReadCollectionTeaser,
    val description: String?
) : FeedSection() {
    override val id = collectionTeaser.defaultTeaser.id
    val title = collectionTeaser.defaultTeaser.title

    override fun teaser() = collectionTeaser

    /**
     * Hashes only the default teaser, not the whole collection teaser, together with the
     * description.
     */
    override fun hashCode(): Int {
        var result = collectionTeaser.defaultTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
