/*
 * Carries one webview article load as an ArticleContentEvent, with value equality over all six
 * fields.
 */
package app.article.ui3

data class WebviewArticleDataLoaded(
    val loadId: Long,
    val articleId: String,
    val tegId: String,
    val isBookmarked: Boolean,
    val articleUrl: String,
    val showAiSummary: Boolean,
) : ArticleContentEvent() {
    /**
     * Fields print in declaration order as name=value pairs inside WebviewArticleDataLoaded(...).
     */
    override fun toString(): String {
        val id = this.loadId
        val teg = this.tegId
        val bookmarked = this.isBookmarked
        val url = this.articleUrl
        val aiSummary = this.showAiSummary
        val sb = StringBuilder()
        sb.append("WebviewArticleDataLoaded(loadId=")
        sb.append(id)
        sb.append(", articleId=")
        sb.append(articleId)
        sb.append(", tegId=")
        sb.append(teg)
        sb.append(", isBookmarked=")
        sb.append(bookmarked)
        sb.append(", articleUrl=")
        sb.append(url)
        sb.append(", showAiSummary=")
        sb.append(aiSummary)
        sb.append(")")
        return sb.toString()
    }

    override fun hashCode(): Int {
        // The hash folds fields in declaration order as hash * 31 + fieldHash, starting from
        // loadId; booleans add 1231 for true and 1237 for false, as Boolean.hashCode does.
        var hashCode = (loadId.hashCode() * 31) + this.articleId.hashCode()
        val teg = this.tegId
        var partial = ((((hashCode * 31) + teg.hashCode()) * 31) + (if (this.isBookmarked) 1231 else 1237)) * 31
        val url = this.articleUrl
        return (partial + url.hashCode()) * 31 + (if (this.showAiSummary) 1231 else 1237)
    }

    /**
     * Equality checks the same six fields that hashCode uses, so equal instances always hash
     * alike; the first differing field returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebviewArticleDataLoaded) {
            return false
        }
        val that = other
        if (this.loadId != that.loadId) {
            return false
        }
        if (this.articleId != that.articleId) {
            return false
        }
        if (this.tegId != that.tegId) {
            return false
        }
        if (this.isBookmarked != that.isBookmarked) {
            return false
        }
        if (this.articleUrl != that.articleUrl) {
            return false
        }
        return this.showAiSummary == that.showAiSummary
    }
}
