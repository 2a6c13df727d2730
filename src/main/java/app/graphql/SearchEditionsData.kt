/*
 * Response data for a search over editions; searchEditions may be null.
 */
package app.graphql

import com.apollographql.apollo.api.Query

data class SearchEditionsData(
    val searchEditions: SearchEditionsResult?
) : Query.Data
