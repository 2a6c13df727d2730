/*
 * A refresh result that navigates to an article, with collection title and analytics type.
 */
package app.continuelistening

data class NavigateToArticle(
    val articleId: String,
    val collectionTitle: String,
    val collectionTypeAnalytics: String
) : RefreshState()
