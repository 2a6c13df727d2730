/*
 * Pairs a GraphQL __typename with an article teaser fragment; toString labels it Article.
 */
package app.content2

data class ArticleEntry(
        val __typename: String,
        val articleTeaserFragment: ArticleTeaserFragment
) {
    override fun toString(): String =
            "Article(__typename=$__typename, articleTeaserFragment=$articleTeaserFragment)"
}
