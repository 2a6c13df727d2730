/*
 * Wraps a popular-in-org teaser as a feed collection item, giving the teaser as content and its
 * default teaser's id as the title; equality and hashing cover the teaser and the optional
 * description.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser

class PopularInOrg(
    val collectionTeaser: PopularInOrgCollectionTeaser,
    val description: String?
): CollectionItem() {

    /**
     * Read once at construction; getTitle returns this id rather than any title text.
     */
    val collectionId: String = collectionTeaser.defaultCollectionTeaser.id

    override fun getContent(): CollectionTeaser = collectionTeaser

    override fun getTitle(): String = collectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularInOrg) return false

        if (collectionTeaser != other.collectionTeaser) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = collectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PopularInOrg(collectionTeaser=$collectionTeaser, description=$description)"
    }
}
