/*
 * A reader effect asking to navigate to an article, equal to another only when all three
 * properties match; both collection fields default to "continue_listening" when omitted.
 */
package app.navigation2

class NavigateToArticle(val articleId: String, val collectionTitle: String = "continue_listening", val collectionTypeAnalytics: String = "continue_listening") : ReaderEffect() {
    override fun equals(other: Any?): Boolean { return this === other || (other is NavigateToArticle && articleId == other.articleId && collectionTitle == other.collectionTitle && collectionTypeAnalytics == other.collectionTypeAnalytics) }
    /**
     * Combines the three fields' hashes with the multiplier 31, so it stays consistent with
     * equals.
     */
    override fun hashCode(): Int { var result = articleId.hashCode()
        result = 31 * result + collectionTitle.hashCode()
        return 31 * result + collectionTypeAnalytics.hashCode() }
    override fun toString(): String { return "NavigateToArticle(articleId=$articleId, collectionTitle=$collectionTitle" + ", collectionTypeAnalytics=$collectionTypeAnalytics)" }
}
