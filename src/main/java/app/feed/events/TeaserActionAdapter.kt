/*
 * Adapts a four-argument click callback into the three-argument function type by fixing the
 * position given at construction, so one adapter serves exactly one position.
 */
package app.feed.events

import app.model.article.Article
import app.home.model.ArticleClickSource
import app.collection.teaser.CollectionTeaser

class TeaserActionAdapter(
    val onAction: (
        Article,
        CollectionTeaser,
        ArticleClickSource,
        Int
    ) -> Unit,
    val position: Int
) : (Article, CollectionTeaser, ArticleClickSource) -> Unit {

    override fun invoke(
        teaser: Article,
        collectionTeaser: CollectionTeaser,
        articleType: ArticleClickSource
    ) {
        onAction(teaser, collectionTeaser, articleType, position)
    }
}
