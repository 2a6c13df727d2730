/*
 * Article tap action carrying the teaser, its collection, item type and collection index, launched
 * through ArticleActionBlock.
 */
package app.feed

import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType

data class OnArticleClick(
    val articleTeaser: ArticleTeaser,
    val collection: CollectionTeaser,
    val articleType: ItemType,
    val collectionIndex: Int
) : ErrorStateBase()
