/*
 * ChapterState naming an article by id; equality and hash follow articleId only, and the printed
 * form starts with OpenEpisodeArticle.
 */
package app.navigation2

public class OpenEpisodeArticleById(public val articleId: String) : ChapterState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenEpisodeArticleById) return false

        if (articleId != other.articleId) return false

        return true
    }

    override fun hashCode(): Int = articleId.hashCode()

    override fun toString(): String = "OpenEpisodeArticle(articleId=$articleId)"
}
