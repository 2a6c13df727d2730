/*
 * Pairs a GraphQL node's __typename with its article teaser fragment; toString prints it as Node.
 */
package app.graphql

import app.content2.ArticleTeaserFragment

data class ArticleNode(
    val __typename: String,
    val articleTeaserFragment: ArticleTeaserFragment
) {
    override fun toString(): String =
        "Node(__typename=${__typename}, articleTeaserFragment=$articleTeaserFragment)"
}
