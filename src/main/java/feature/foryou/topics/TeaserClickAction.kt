/*
 * Turns a two-argument article click into a call to ForYouCollectionState's onArticleClick, adding
 * the clicked item's position in items.
 */
package feature.foryou.topics

import app.model.article.Article
import app.home.model.ArticleClickSource
import app.foryou2.ForYouCollectionState
import app.content.CollectionItem

class TeaserClickAction(
    val handler: ForYouCollectionState,
    val items: List<CollectionItem>,
    val item: CollectionItem,
) : (Article, ArticleClickSource) -> Unit {
    override fun invoke(articleTeaser: Article, collectionArticleType: ArticleClickSource) {
        // Looked up on each click. Gives the first equal match, or -1 if absent.
        val position = items.indexOf(item)
        handler.onArticleClick.invoke(articleTeaser, collectionArticleType, position)
    }
}
