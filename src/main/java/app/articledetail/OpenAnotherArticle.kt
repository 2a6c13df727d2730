/*
 * A view effect that asks to navigate to another article; the playlist behaviour defaults to
 * "related_article".
 */
package app.articledetail

data class OpenAnotherArticle(
    val articleId: String,
    val articleUrl: String?,
    val playlistBehaviorType: String = "related_article"
) : ViewEffect() {

    override fun toString(): String = "OpenAnotherArticle(articleId=$articleId, articleUrl=$articleUrl, playlistBehaviorType=$playlistBehaviorType)"
}
