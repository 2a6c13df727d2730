/*
 * Pairs a related article teaser with optional overrides; toString says
 * OnCollectionRelatedArticleItem.
 */
package app.content2

data class CollectionRelatedArticleItem(
        val article: ArticleTeaser,
        val overrides: Overrides1?
) {
    override fun toString(): String = "OnCollectionRelatedArticleItem(article=$article, overrides=$overrides)"
}
