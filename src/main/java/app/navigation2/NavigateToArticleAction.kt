/*
 * Requests opening an article by id as a ReaderCommand.
 */
package app.navigation2

// Collection title and analytics type are always the podcast show page.
public class NavigateToArticleAction(public val articleId: String) : ReaderCommand() {
    /**
     * The two string comparisons are always true, so equality depends on articleId alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is NavigateToArticleAction) {
            return (articleId == other.articleId &&
                    "podcast_show_page" == "podcast_show_page" &&
                    "podcast_show_page" == "podcast_show_page")
        }
        return false
    }

    /**
     * Mixes the fixed label in twice after the id's hash, so the result varies only with
     * articleId, matching equals.
     */
    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + "podcast_show_page".hashCode()
        result = 31 * result + "podcast_show_page".hashCode()
        return result
    }

    override fun toString(): String =
        "NavigateToArticle(" +
            "articleId=$articleId, " +
            "collectionTitle=podcast_show_page, " +
            "collectionTypeAnalytics=podcast_show_page" +
            ")"
}
