package app.graphql

import com.apollographql.apollo.api.Query

/** The ArticlesQuery's data: the articles found for the asked ids, in the server's order. */
data class FindArticles(
    val findArticles: List<FindArticle?>?,
) : Query.Data
