/*
 * Pairs a GraphQL type name with parsed article data; toString labels it TwibContent.
 */
package app.graphql2

import app.adapters.ArticleData

data class TwibContent2(
    val __typename: String,
    val espressoContentFragment: ArticleData,
) {
    override fun toString(): String =
        "TwibContent(__typename=$__typename, espressoContentFragment=$espressoContentFragment)"
}
