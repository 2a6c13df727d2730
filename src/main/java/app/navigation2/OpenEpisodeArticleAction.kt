/*
 * Reader event naming an episode and its article; two events are equal only when both ids match,
 * and the hash combines both in declaration order.
 */
package app.navigation2

public class OpenEpisodeArticleAction(public val episodeId: String, public val articleId: String) :
    ReaderEventBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenEpisodeArticleAction) return false

        if (episodeId != other.episodeId) return false
        if (articleId != other.articleId) return false

        return true
    }

    /**
     * Uses the 31-multiplier combination, so swapping the two ids changes the hash.
     */
    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + articleId.hashCode()
        return result
    }

    override fun toString(): String =
        "OpenEpisodeArticle(episodeId=$episodeId, articleId=$articleId)"
}
