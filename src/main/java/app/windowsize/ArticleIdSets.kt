/*
 * The ids of the articles a list shows as saved and as read.
 */
package app.windowsize

data class ArticleIdSets(
    val savedArticleIds: Set<String>,
    val readArticleIds: Set<String>,
) {
    companion object {
        /** No article saved or read. */
        val empty = ArticleIdSets(emptySet(), emptySet())
    }
}
