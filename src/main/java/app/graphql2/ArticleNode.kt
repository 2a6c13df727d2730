/*
 * Pairs a GraphQL __typename with an ArticleTeaserFragment, and toString labels the value Node
 * rather than ArticleNode.
 */
package app.graphql2

import app.content2.ArticleTeaserFragment

data class ArticleNode(
    val __typename: String,
    val articleTeaserFragment: ArticleTeaserFragment
) {
    override fun toString(): String {
        return "Node(__typename=$__typename, articleTeaserFragment=$articleTeaserFragment)"
    }
}
