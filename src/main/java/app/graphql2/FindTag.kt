/*
 * Holds a found tag's identifying text fields plus an optional article collection.
 */
package app.graphql2

data class FindTag(
    val id: String,
    val slug: String,
    val name: String,
    val description: String,
    val articles: ArticleEntityDao?,
)
