/*
 * An ItemSelection pairing an article teaser with snippet text; toString labels it "Article".
 */
package app.content.feed

data class ArticleEvent(
    val teaser: ArticleTeaser,
    val snippet: String
) : ItemSelection() {
    override fun toString(): String = "Article(teaser=$teaser, snippet=$snippet)"
}
