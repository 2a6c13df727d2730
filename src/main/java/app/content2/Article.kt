/*
 * Pairs an object's __typename with a teaser fragment read from it.
 */
package app.content2

data class Article(
    val __typename: String,
    val articleTeaserFragment: ArticleTeaserFragment,
)
