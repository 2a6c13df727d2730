/*
 * Runs an Apollo GraphQL query with a fetch policy the caller chooses and rethrows any exception
 * carried on the response, so callers get either a response or a thrown error.
 */
package app.coroutine9

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy

class AuthQueryRunner(private val apolloClient: ApolloClient) {

    suspend fun <D : Query.Data> executeQuery(query: Query<D>, fetchPolicy: FetchPolicy): ApolloResponse<D> {
        val response = apolloClient.query(query)
            .fetchPolicy(fetchPolicy)
            .execute()

        // A returned response therefore never carries an exception; a response with GraphQL errors
        // but no exception is still returned unchanged.
        response.exception?.let {
            throw it
        }
        return response
    }
}
