/*
 * Navigation action that opens one article by id; both collection fields default to
 * featured_series.
 */
package app.navigation.actions

data class OpenArticle(
    val articleId: String,
    val collectionTitle: String = "featured_series",
    val collectionTypeAnalytics: String = "featured_series"
) : NavigationAction
