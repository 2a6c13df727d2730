package app.feed

import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType

/**
 * Adapts a four-argument teaser action to three arguments by supplying a fixed index.
 */
class TeaserActionInvoker(
    val action: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    val index: Int
) : (ArticleTeaser, CollectionTeaser, ItemType) -> Unit {
    override fun invoke(
        teaser: ArticleTeaser,
        collectionTeaser: CollectionTeaser,
        itemType: ItemType
    ) {
        // The same index fixed at construction is passed on every call.
        action(teaser, collectionTeaser, itemType, index)
    }
}
