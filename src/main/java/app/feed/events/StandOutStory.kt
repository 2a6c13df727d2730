/*
 * Exposes a stand-out collection teaser as a feed collection item, taking its id and title from
 * the nested default teaser at construction; the id is also what getTitle returns. Value equality
 * covers the teaser and the description.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.StandOutCollectionTeaser

class StandOutStory(
    val collectionTeaser: StandOutCollectionTeaser,
    val description: String?
): CollectionItem() {

    val collectionId: String = collectionTeaser.defaultCollectionTeaser.id
    val collectionTitle: String = collectionTeaser.defaultCollectionTeaser.title

    override fun getContent(): CollectionTeaser = collectionTeaser

    override fun getTitle(): String = collectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandOutStory) return false

        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the default teaser's hash with the description's, which is 0 when null; for
        // example, a default hash of 3 and no description give 93.
        var result = collectionTeaser.defaultCollectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StandOutStory(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
