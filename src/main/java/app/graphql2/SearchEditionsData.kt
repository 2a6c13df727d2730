/*
 * Wraps the optional searchEditions result as the data object of a search response.
 */
package app.graphql2

import com.apollographql.apollo.api.Query.Data as GraphQLData

class SearchEditionsData(
    val searchEditions: SearchEditions?,
) : GraphQLData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchEditionsData) return false
        if (searchEditions != other.searchEditions) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes only the edges. A null searchEditions yields null, and in Kotlin the hashCode of
        // null is 0.
        return searchEditions?.edges.hashCode()
    }

    override fun toString(): String = "Data(searchEditions=$searchEditions)"
}
