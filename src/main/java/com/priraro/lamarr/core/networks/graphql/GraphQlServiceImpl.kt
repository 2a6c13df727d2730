package com.priraro.lamarr.core.networks.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory
import com.priraro.lamarr.core.EnvironmentManager
import com.priraro.lamarr.core.device.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraphQlServiceImpl(
    private val environmentManager: EnvironmentManager,
    private val deviceInfo: DeviceInfo
): GraphQlService {

    // Keep a cache of our service instance
    private var apolloClient: ApolloClient? = null

    // Keep track of the host URL within the service
    private var hostURL: String = ""

    // The getService method decides which configuration Apollo will use for invoking graphql queries.
    @Synchronized
    private fun getService(): ApolloClient? {
        // Get the current host URL as stored in the EnvironmentManager
        val graphqlHostUrl = environmentManager.getGraphqlHostUrl()
        // Only create a new instance when the host URL has changed
        if (hostURL != graphqlHostUrl) {

            // Release the previous client before replacing it
            apolloClient?.close()
            // Build a new client to connect to the endpoint
            apolloClient = ApolloClient.Builder()
                // Add a new header user agent to all requests
                .addHttpHeader("User-Agent", deviceInfo.userAgent)
                .serverUrl(graphqlHostUrl)
                // Use a SQL-backed normalized cache
                .normalizedCache(SqlNormalizedCacheFactory("apollo.db"))
                .httpMethod(HttpMethod.Get)
                // Build the instance
                .build()

            // Remember the host URL used by the instance, to detect later changes
            hostURL = graphqlHostUrl
        }
        return apolloClient
    }

    /**
     * Runs on the IO dispatcher so the network and SQL cache work stays off the calling thread.
     */
    override suspend fun <T : Query.Data> query(
        modelClass: Query<T>,
        fetchPolicy: FetchPolicy
    ): T = withContext(Dispatchers.IO) {
        // Throws NullPointerException when no client exists or the response carries no data, so
        // callers must handle failures themselves.
        getService()!!
            .query(modelClass)
            .fetchPolicy(fetchPolicy)
            .execute()
            .data!!
    }
}
