/*
 * Turns teaser clicks into ForYouViewModel actions. Each class is a function object that wraps its
 * arguments in an action and passes it to sendAction: one handles collection teasers, the other
 * handles teasers with a position.
 */
package foryou.topics.compose

import app.content.feed.ArticleTeaser
import app.collection.teaser.CollectionTeaser
import app.entitlement.ui.ItemType
import app.foryou2.ForYouViewModel
import app.foryou2.OnArticleTeaserClick
import foryou.OnIndexedArticleTeaserClick

class TeaserActionHandler(
    private val handler: ForYouViewModel,
) : (ArticleTeaser, CollectionTeaser, ItemType) -> Unit {

    override fun invoke(
        articleTeaser: ArticleTeaser,
        collectionTeaser: CollectionTeaser,
        collectionArticleType: ItemType
    ) {
        handler.sendAction(
            OnArticleTeaserClick(articleTeaser, collectionTeaser, collectionArticleType)
        )
    }
}

class IndexedTeaserActionHandler(
    private val handler: ForYouViewModel,
) : (ArticleTeaser, ItemType, Int) -> Unit {

    override fun invoke(
        articleTeaser: ArticleTeaser,
        articleContentType: ItemType,
        position: Int
    ) {
        // The position is passed through unchanged, with no offset applied here.
        handler.sendAction(
            OnIndexedArticleTeaserClick(articleTeaser, articleContentType, position)
        )
    }
}
