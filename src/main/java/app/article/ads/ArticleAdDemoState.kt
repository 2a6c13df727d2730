/*
 * Screen state: a loading flag and the ordered article list items.
 */
package app.article.ads

data class ArticleAdDemoState(
    val isLoading: Boolean,
    val items: List<ArticleListItem>
)
