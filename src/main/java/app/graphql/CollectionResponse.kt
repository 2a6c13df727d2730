package app.graphql

import com.apollographql.apollo.api.Query

/**
 * The data of the FindTag query: the tag found, or null when the server knows none under the id or
 * slug asked for.
 */
data class CollectionResponse(
    val findTag: FindTag?,
) : Query.Data
