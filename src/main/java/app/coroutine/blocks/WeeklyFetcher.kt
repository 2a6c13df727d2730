/*
 * The tegId of the latest weekly edition (the one the editions list offers to download), from the
 * server's latest-edition query for the device's country; a failure is returned, not thrown.
 */
package app.coroutine.blocks

import app.coroutine9.AuthQueryRunner
import app.graphql.FindLatestEditionIdQuery
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import java.util.Locale

class WeeklyFetcher(private val graphQlService: AuthQueryRunner) {
    suspend fun fetch(): Result<String> = runCatching {
        graphQlService.executeQuery(FindLatestEditionIdQuery(Optional.present(Locale.getDefault().country)), FetchPolicy.NetworkOnly)
            .data?.findLatestEdition?.tegId ?: error("No latest edition")
    }
}
