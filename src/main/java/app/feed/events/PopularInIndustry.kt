/*
 * Collection item wrapping a popular-in-industry teaser; its default teaser's id is exposed and
 * also returned as the title.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser

data class PopularInIndustry(
    val collectionTeaser: PopularInIndustryCollectionTeaser,
    val description: String?
) : CollectionItem() {
    val teaserId: String = collectionTeaser.defaultCollectionTeaser.id

    override fun getTitle(): String = teaserId
    override fun getContent(): CollectionTeaser = collectionTeaser
}
