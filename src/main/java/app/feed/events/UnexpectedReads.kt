/*
 * Wraps an unexpected-reads teaser as a feed collection item, taking id and title from its default
 * teaser when built and returning the id from getTitle. Equality and hashing both use the whole
 * teaser and the optional description.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.UnexpectedReadsCollectionTeaser

class UnexpectedReads(
    val collectionTeaser: UnexpectedReadsCollectionTeaser,
    val description: String?
): CollectionItem() {

    val collectionId: String = collectionTeaser.defaultCollectionTeaser.id
    val collectionTitle: String = collectionTeaser.defaultCollectionTeaser.title

    override fun getContent(): CollectionTeaser = collectionTeaser

    override fun getTitle(): String = collectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnexpectedReads) return false

        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Unlike the recommended variants, this hash uses the whole teaser object rather than its
        // default teaser; a null description adds 0.
        var result = collectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnexpectedReads(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
