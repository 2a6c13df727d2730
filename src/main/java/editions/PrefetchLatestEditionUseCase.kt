package editions

import app.content2.EditionFragment
import app.coroutine9.AuthQueryRunner
import app.graphql.FindEditionQuery
import app.graphql.FindLatestEditionIdQuery
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import java.util.Locale
import javax.inject.Inject

/**
 * The latest weekly edition for the device's country, from the server: the FindLatestEditionId
 * query names its tegId, and FindEdition loads the edition under it (its covers, sections and their
 * article teasers). Null when the server names no latest edition or has none under its tegId. The
 * weekly view model asks for it when it starts; the edition prefetch worker runs it as well. Unless
 * [networkOnly], what the client's cache keeps answers when the server can't (the edition as
 * LoadEditionUseCase reads it).
 */
class PrefetchLatestEditionUseCase @Inject constructor(private val graphQlService: AuthQueryRunner) {

    suspend fun fetch(networkOnly: Boolean = true): EditionFragment? {
        val country = Locale.getDefault().country
        val latest = graphQlService.executeQuery(
            FindLatestEditionIdQuery(Optional.present(country)),
            if (networkOnly) FetchPolicy.NetworkOnly else FetchPolicy.NetworkFirst,
        ).data?.findLatestEdition ?: return null
        val edition = graphQlService.executeQuery(
            FindEditionQuery(Optional.present(latest.tegId), country, Optional.present(true)),
            if (networkOnly) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst,
        )
        return edition.data?.findEdition?.editionFragment
    }
}
