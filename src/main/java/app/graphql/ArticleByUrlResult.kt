/*
 * Holds one findArticleByUrl result: its GraphQL type name, the optional podcast show data and the
 * article fragment.
 */
package app.graphql

data class ArticleByUrlResult(
        val __typename: String,
        val podcast: ShowData?,
        val articleDataFragment: app.content2.ArticleDataFragment,
) {
    override fun toString(): String {
        return "FindArticleByUrl(__typename=$__typename, podcast=$podcast, articleDataFragment=$articleDataFragment)"
    }
}
