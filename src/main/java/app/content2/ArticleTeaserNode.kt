/*
 * Pairs a __typename with an ArticleTeaserFragment, and toString labels it Node.
 */
package app.content2

data class ArticleTeaserNode(
    val typename: String,
    val articleTeaserFragment: ArticleTeaserFragment
) {
    override fun toString(): String =
        "Node(__typename=$typename, articleTeaserFragment=$articleTeaserFragment)"
}
