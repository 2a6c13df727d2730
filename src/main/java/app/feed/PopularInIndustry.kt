/*
 * Feed section wrapping a PopularInIndustryCollectionTeaser, taking its id from the default
 * collection teaser.
 */
package app.feed

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser

data class PopularInIndustry(val collectionTeaser: PopularInIndustryCollectionTeaser, val description: String?) : FeedSection() {

    override val id: String = collectionTeaser.defaultCollectionTeaser.id

    /**
     * The return type is widened to CollectionTeaser, so callers see only the base type.
     */
    override fun teaser(): CollectionTeaser = collectionTeaser

    override fun hashCode(): Int {
        var result = collectionTeaser.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
