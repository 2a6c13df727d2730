/*
 * Event naming one related article by id; equality, hash and text depend on articleId alone, so
 * two events for the same article are equal.
 */
package app.article.ui3

data class ToggleRelatedBookmark(
    val articleId: String,
) : ArticleDetailEvent() {
    override fun toString(): String = "ToggleRelatedBookmark(articleId=${this.articleId})"

    override fun hashCode(): Int = this.articleId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToggleRelatedBookmark) {
            return false
        }
        val that = other
        return this.articleId == that.articleId
    }
}
