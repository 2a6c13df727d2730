/*
 * Pairs an article teaser with the item type used to show it.
 */
package app.collection.teaser

import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType

data class CollectionArticle(
    @JvmField val articleTeaser: ArticleTeaser,
    @JvmField val articleType: ItemType
)
