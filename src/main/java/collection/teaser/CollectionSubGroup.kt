/*
 * Groups an article with its related articles, which may be null.
 */
package collection.teaser

data class CollectionSubGroup(
    val collectionArticle: CollectionArticle,
    val relatedArticles: List<CollectionArticle>?,
)
