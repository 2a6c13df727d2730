/*
 * Adapts a two-argument click handler into a one-argument Article callback by binding an article
 * and a collection item's click source when the object is constructed.
 */
package app.collection.ui

import app.model.article.Article
import app.collection.teaser.CollectionArticle
import app.home.model.ArticleClickSource

class CollectionItemClickAction(
    private val action: (Article, ArticleClickSource) -> Unit,
    private val article: Article,
    private val item: CollectionArticle,
    private val mode: Int,
) : (Article) -> Unit {
    /**
     * Every mode branch calls action with the stored article and item.articleType, so the Article
     * passed in here never reaches action.
     */
    override fun invoke(it: Article) {
        when (mode) {
            0 -> action(article, item.articleType)
            1 -> action(article, item.articleType)
            2 -> action(article, item.articleType)
            3 -> action(article, item.articleType)
            else -> action(article, item.articleType)
        }
    }
}
