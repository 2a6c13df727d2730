/*
 * Turns a recommended-episodes teaser into a feed collection item. The teaser is its content, the
 * default teaser's id is its title, and the default teaser's title is copied into collectionTitle.
 * Equality checks the teaser and description, and hashing combines the default teaser's hash with
 * the description's.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.RecommendedEpisodesCollectionTeaser

class RecommendedEpisodes(
    val collectionTeaser: RecommendedEpisodesCollectionTeaser,
    val description: String?
): CollectionItem() {

    val collectionId: String = collectionTeaser.defaultCollectionTeaser.id
    val collectionTitle: String = collectionTeaser.defaultCollectionTeaser.title

    override fun getContent(): CollectionTeaser = collectionTeaser

    /**
     * Returns the id, not collectionTitle, so anything keyed on getTitle gets the collection id.
     */
    override fun getTitle(): String = collectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendedEpisodes) return false

        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = collectionTeaser.defaultCollectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendedEpisodes(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
