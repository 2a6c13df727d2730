package app.graphql

import com.apollographql.apollo.api.Query

/** The FindHomepage query's data: the home page, absent when the server has none. */
data class HomepageQueryData(
    val findHomepage: FindHomepageResult?,
) : Query.Data
