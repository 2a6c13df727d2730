/*
 * Wraps the nullable findArticleByUrl result as GraphQL response data, and toString labels it
 * Data.
 */
package app.graphql2

import app.context.GraphQLData

data class FindArticleByUrlData(
    val findArticleByUrl: FindArticleByUrl?
) : GraphQLData {
    override fun toString(): String {
        return "Data(findArticleByUrl=$findArticleByUrl)"
    }
}
