/*
 * Requests a bookmark toggle for a related article, equal to another when their article id strings
 * are equal.
 */
package app.articledetail

class ToggleRelatedBookmark(val articleId: String) : ViewEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleRelatedBookmark) return false

        if (articleId != other.articleId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the id string's hash, in line with equals.
        return articleId.hashCode()
    }

    override fun toString(): String {
        return "ToggleRelatedBookmark(articleId=$articleId)"
    }
}
