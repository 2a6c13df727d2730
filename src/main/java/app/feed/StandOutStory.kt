/*
 * Wraps a StandOutCollectionTeaser as a feed section keyed by its default teaser's id, with value
 * equality over the teaser and the optional description.
 */
package app.feed

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.StandOutCollectionTeaser

class StandOutStory(
    val collectionTeaser: StandOutCollectionTeaser,
    val description: String?
) : FeedSection() {
    val id = collectionTeaser.defaultCollectionTeaser.id
    val title = collectionTeaser.defaultCollectionTeaser.title

    override val section: CollectionTeaser
        get() = collectionTeaser

    override fun getKey(): String {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandOutStory) return false
        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the default teaser rather than the whole teaser, then adds the
        // description, or 0 when it is null. For example, a hash of 2 with no description gives
        // 31*2 = 62.
        var result = collectionTeaser.defaultCollectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StandOutStory(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
