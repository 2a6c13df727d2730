/*
 * Article event that opens another article detail window, with the playlist behaviour defaulting
 * to related_article.
 */
package app.articledetail

data class OpenNewArticleDetailWindow(
    val articleId: String,
    val articleUrl: String?,
    val playlistBehaviorType: String = "related_article",
) : ArticleEvent()
