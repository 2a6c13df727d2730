/*
 * Collection item wrapping a merged popular-in-your teaser; the inner teaser's id is exposed and
 * also serves as the title.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser

data class MergedPopularInYour(
    val collectionTeaser: MergedPopularInYourCollectionTeaser,
    val description: String?
) : CollectionItem() {
    val teaserId: String = collectionTeaser.defaultCollectionTeaser.id

    override fun getTitle(): String = teaserId
    override fun getContent(): CollectionTeaser = collectionTeaser
}
