/*
 * Groups one collection article with its related teasers, which may be null.
 */
package app.collection.teaser

import app.content.feed.ArticleTeaser

data class CollectionSubGroup(
    @JvmField val collectionArticle: CollectionArticle,
    @JvmField val relatedArticles: List<ArticleTeaser>?
)
