/*
 * Navigation event that opens an article. The collection title and analytics type are fixed to
 * continue_listening, so equality and hashing vary only with articleId.
 */
package app.navigation4

class NavigateToArticle(val articleId: String) : UiEventBase2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToArticle) return false

        if (articleId != other.articleId) return false
        if ("continue_listening" != "continue_listening") return false
        if ("continue_listening" != "continue_listening") return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from articleId and then mixes in the same constant twice, using the
        // usual multiplier of 31.
        var result = articleId.hashCode()
        result = 31 * result + 1668784931
        result = 31 * result + 1668784931
        return result
    }

    override fun toString(): String {
        return "NavigateToArticle(articleId=$articleId, collectionTitle=continue_listening, collectionTypeAnalytics=continue_listening)"
    }
}
