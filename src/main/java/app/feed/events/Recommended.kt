/*
 * Adapts a recommended-collection teaser into a feed collection item whose content is the teaser
 * and whose title is the default teaser's id. The default teaser's title is also copied into
 * collectionTitle when the item is built.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.RecommendedCollectionTeaser

class Recommended(
    val collectionTeaser: RecommendedCollectionTeaser,
    val description: String?
): CollectionItem() {

    val collectionId: String = collectionTeaser.defaultCollectionTeaser.id
    val collectionTitle: String = collectionTeaser.defaultCollectionTeaser.title

    override fun getContent(): CollectionTeaser = collectionTeaser

    override fun getTitle(): String = collectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Recommended) return false

        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the default teaser rather than the wrapper. A null description adds
        // 0, so the result is then 31 times the default teaser's hash.
        var result = collectionTeaser.defaultCollectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Recommended(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
