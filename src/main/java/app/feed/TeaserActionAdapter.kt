/*
 * Wraps a four-argument teaser callback in its own function object so it can be passed wherever
 * that function type is expected.
 */
package app.feed

import app.content.feed.ArticleTeaser
import app.collection.teaser.CollectionTeaser
import app.entitlement.ui.ItemType

class TeaserActionAdapter(
    private val callback: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    private val variant: Int,
) : (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit {
    /**
     * Forwards each call to the wrapped callback with the arguments unchanged and in the same
     * order.
     */
    override fun invoke(
        teaser: ArticleTeaser,
        collectionTeaser: CollectionTeaser,
        type: ItemType,
        idx: Int,
    ) {
        callback.invoke(teaser, collectionTeaser, type, idx)
    }
}
