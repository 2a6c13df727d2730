/*
 * Holds the loaded state of a web-view article: a load id, article and teg ids, bookmark state,
 * URL and the AI-summary flag. Equality covers all six fields, and hashCode combines them in the
 * same order, so it behaves as a value in state comparisons.
 */
package app.articledetail

class WebviewArticleDataLoaded(
    val loadId: Long,
    val articleId: String,
    val tegId: String,
    val isBookmarked: Boolean,
    val articleUrl: String,
    val showAiSummary: Boolean
) : UiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebviewArticleDataLoaded) return false

        // Because loadId is compared, two loads of the same article with different ids are not
        // equal.
        if (loadId != other.loadId) return false
        if (articleId != other.articleId) return false
        if (tegId != other.tegId) return false
        if (isBookmarked != other.isBookmarked) return false
        if (articleUrl != other.articleUrl) return false
        if (showAiSummary != other.showAiSummary) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode is the XOR of the value's high and low 32 bits, so a loadId of 5 hashes to
        // 5.
        var result = loadId.hashCode()
        result = 31 * result + articleId.hashCode()
        result = 31 * result + tegId.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + articleUrl.hashCode()
        result = 31 * result + showAiSummary.hashCode()
        return result
    }

    override fun toString(): String {
        // The string is built by concatenation, in the same field order as equals.
        return "WebviewArticleDataLoaded(" +
            "loadId=" + loadId +
            ", articleId=" + articleId +
            ", tegId=" + tegId +
            ", isBookmarked=" + isBookmarked +
            ", articleUrl=" + articleUrl +
            ", showAiSummary=" + showAiSummary + ")"
    }
}
