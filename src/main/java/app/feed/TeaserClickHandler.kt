/*
 * Turns a three-argument teaser click into the four-argument callback by inserting the collection
 * teaser of the section that owns the click.
 */
package app.feed

import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import kotlin.jvm.functions.Function3

// Forwards a teaser click together with the owning section's collection teaser.
class TeaserClickHandler(
    val owner: FeedSection,
    val onTeaserClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
) : Function3<ArticleTeaser, ItemType, Int, Unit> {
    override fun invoke(
        teaser: ArticleTeaser,
        itemType: ItemType,
        index: Int,
    ) {
        // Only these three section types produce a call, and for any other owner the click is
        // dropped.
        when (owner) {
            is StandOutStory ->
                onTeaserClick(teaser, owner.collectionTeaser, itemType, index)

            is MostRead ->
                onTeaserClick(teaser, owner.collectionTeaser, itemType, index)

            is RecommendedItem ->
                onTeaserClick(teaser, owner.collectionTeaser, itemType, index)
        }
    }
}
