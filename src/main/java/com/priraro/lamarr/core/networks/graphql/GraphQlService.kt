/*
 * Runs a typed Apollo GraphQL query and returns its data, with a cache-first fetch policy unless
 * the caller names another one.
 */
package com.priraro.lamarr.core.networks.graphql

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy

interface GraphQlService {
    suspend fun <T : Query.Data> query(
        modelClass: Query<T>,
        fetchPolicy: FetchPolicy = FetchPolicy.CacheFirst
    ): T
}
