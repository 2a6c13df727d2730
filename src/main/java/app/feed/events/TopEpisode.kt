/*
 * Presents a top-episode teaser as a feed collection item. Unlike the other teaser wrappers here,
 * it reads id and title from the teaser's teaser property. Equality covers the whole teaser plus
 * the description.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.TopEpisodeCollectionTeaser

class TopEpisode(
    val collectionTeaser: TopEpisodeCollectionTeaser,
    val description: String?
): CollectionItem() {

    val collectionId: String = collectionTeaser.defaultCollectionTeaser.id
    val collectionTitle: String = collectionTeaser.defaultCollectionTeaser.title

    override fun getContent(): CollectionTeaser = collectionTeaser

    override fun getTitle(): String = collectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopEpisode) return false

        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the inner teaser only; a null description contributes 0, so the
        // result is 31 times that hash.
        var result = collectionTeaser.defaultCollectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopEpisode(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
