/*
 * Pairs an Article teaser with its snippet as one ListEntry, and toString labels it Article.
 */
package app.model.article

data class ArticleResult(val teaser: Article, val snippet: String) : ListEntry() {
    override fun toString(): String = "Article(teaser=$teaser, snippet=$snippet)"
}
