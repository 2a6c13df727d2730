/*
 * Feed section wrapping a MergedPopularInYourCollectionTeaser; its id is that teaser's default
 * teaser id.
 */
package app.feed

import app.collection.teaser.MergedPopularInYourCollectionTeaser

data class MergedPopularInYour(val collectionTeaser: MergedPopularInYourCollectionTeaser, val description: String?) : FeedSection() {

    override val id: String = collectionTeaser.defaultTeaser.id

    override fun teaser(): MergedPopularInYourCollectionTeaser = collectionTeaser

    /**
     * The hash covers the teaser and the description, using 0 for a null description.
     */
    override fun hashCode(): Int {
        var result = collectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
