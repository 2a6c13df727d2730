/*
 * One weekly edition by its tegId for the edition prefetch worker: the FindEdition query, as the
 * weekly tab loads an edition (editions.PrefetchLatestEditionUseCase for the latest one). Null when
 * the server has no edition under that tegId.
 */
package usecase

import app.coroutine9.AuthQueryRunner
import app.content2.EditionFragment
import app.graphql.FindEditionQuery
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import java.util.Locale

class PrefetchSpecificWeeklyEditionUseCase(private val graphQlService: AuthQueryRunner) {
    suspend operator fun invoke(editionId: String): EditionFragment? =
        graphQlService.executeQuery(
            FindEditionQuery(Optional.present(editionId), Locale.getDefault().country, Optional.present(true)),
            FetchPolicy.NetworkOnly,
        ).data?.findEdition?.editionFragment
}
