package foryou.topics.compose

import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.foryou2.ForYouMyTopicsHandler
import app.identity.YourTopicsUICollection

/**
 * Forwards an article teaser and its type to the handler, together with the position of [teaser] in [articles].
 */
class ArticleTeaserIndexInvoker(
    val handler: ForYouMyTopicsHandler,
    val articles: List<YourTopicsUICollection>,
    val teaser: YourTopicsUICollection
) : Function2<ArticleTeaser, ItemType, Unit> {
    override fun invoke(articleTeaser: ArticleTeaser, collectionArticleType: ItemType) {
        // indexOf is looked up on each click using equals, so it gives the first match, or -1 if
        // teaser is no longer in articles.
        handler.onBookmarkClick(articleTeaser, collectionArticleType, articles.indexOf(teaser))
    }
}
